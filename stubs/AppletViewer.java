/*
 * A plain stand-in for the browser's applet host, which no browser here provides: it creates
 * SearchApplet, hands it a stub whose "dictionaries" parameter is the folder given as the first
 * argument, starts it and shows it in a window of the applet's own size.
 * Run after the build: java -cp target/classes stubs/AppletViewer.java file:dic/
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;

public class AppletViewer {
    public static void main(String[] args) {
        SearchApplet applet = new SearchApplet();
        applet.setStub(new AppletStub() {
            public boolean isActive() { return true; }
            // Both bases are null here, unlike appletviewer, which gives real URLs.
            public URL getDocumentBase() { return null; }
            public URL getCodeBase() { return null; }
            public String getParameter(String name) {
                return name.equals("dictionaries") && args.length > 0 ? args[0] : null;
            }
            public AppletContext getAppletContext() { return null; }
            public void appletResize(int width, int height) { }
        });
        applet.init();
        applet.start();
        Frame frame = new Frame("SearchApplet");
        applet.setPreferredSize(applet.getSize());
        frame.add(applet);
        frame.pack();
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent event) { System.exit(0); }
        });
        frame.setVisible(true);
    }
}
