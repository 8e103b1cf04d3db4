/*
 * A small stand-in for the tool that made the original dictionary files: it packs a word list
 * (one word a line, lower case a-z, 2 to 15 letters) into the .dic layout that SearchLoadDic and
 * SearchWords read: a 156-byte header with the node count of each letter table at 4+6*i, then
 * the tables a to z, each its node bytes and then its big-endian 16-bit child addresses.
 * Usage: java stubs/MakeDic.java dic/twl98.txt dic/_twl98.dic
 */
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class MakeDic {
    static class Node {
        TreeMap<Character, Node> next = new TreeMap<>();
        boolean word;
    }

    // One letter table: the coded letters and the index of each node's first child (0: none).
    static List<Byte> car = new ArrayList<>();
    static List<Integer> adr = new ArrayList<>();

    // The letter, told apart by range as SearchWords.decod() reads it.
    static byte code(char letter, boolean last, boolean word) {
        return (byte) (last ? (word ? letter - 60 : -letter) : (word ? letter - 30 : letter));
    }

    // Lays the children of a node side by side, then their own children; returns the first index.
    static int place(Node parent) {
        int first = car.size();
        for (char letter : parent.next.keySet()) {
            car.add(code(letter, letter == parent.next.lastKey(), parent.next.get(letter).word));
            adr.add(0);
        }
        int k = first;
        for (Node child : parent.next.values()) {
            if (!child.next.isEmpty()) adr.set(k, place(child));
            k++;
        }
        return first;
    }

    public static void main(String[] args) throws IOException {
        Node root = new Node();
        for (String line : Files.readAllLines(Paths.get(args[0]))) {
            Node node = root;
            for (char letter : line.trim().toCharArray())
                node = node.next.computeIfAbsent(letter, key -> new Node());
            node.word = true;
        }
        byte[] header = new byte[156];
        List<byte[]> tables = new ArrayList<>();
        for (char table = 'a'; table <= 'z'; table++) {
            car.clear();
            adr.clear();
            // Every table starts with the 26 one-letter nodes; only its own letter has children.
            Node top = new Node();
            for (char letter = 'a'; letter <= 'z'; letter++) top.next.put(letter, new Node());
            place(top);
            Node words = root.next.get(table);
            if (words != null && !words.next.isEmpty()) adr.set(table - 'a', place(words));
            int n = car.size(), i = table - 'a';
            header[4 + 6 * i] = (byte) (n >> 8);
            header[5 + 6 * i] = (byte) n;
            byte[] bytes = new byte[3 * n];
            for (int k = 0; k < n; k++) {
                bytes[k] = car.get(k);
                bytes[n + 2 * k] = (byte) (adr.get(k) >> 8);
                bytes[n + 2 * k + 1] = (byte) (int) adr.get(k);
            }
            tables.add(bytes);
        }
        try (FileOutputStream out = new FileOutputStream(args[1])) {
            out.write(header);
            for (byte[] bytes : tables) out.write(bytes);
        }
    }
}
