/*
 * Runs one applet in a JFrame, acting as both its stub and its context; main splits the extra
 * arguments at the first '='.
 */
package applethost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * STAND-IN for an applet container (a browser plug-in or applet viewer), which this machine does
 * not have. It creates an applet, gives it a stub with a document base and parameters, calls
 * init() and start() and shows it in a window.
 * <p>
 * Usage: <code>AppletHost class-name document-base [name=value ...]</code>, the document base a
 * folder or a URL.
 */
public final class AppletHost implements AppletStub, AppletContext {
    private final URL documentBase;

    private final Map<String, String> parameters = new HashMap<String, String>();

    private Applet applet;

    public AppletHost(URL documentBase, Map<String, String> parameters) {
        this.documentBase = documentBase;
        this.parameters.putAll(parameters);
    }

    public static void main(String[] args) throws Exception {
        final Map<String, String> parameters = new HashMap<String, String>();
        for (int i = 2; i < args.length; i++) {
            final int eq = args[i].indexOf('=');
            parameters.put(args[i].substring(0, eq), args[i].substring(eq + 1));
        }
        final AppletHost host = new AppletHost(toUrl(args[1]), parameters);
        SwingUtilities.invokeAndWait(() -> host.show((Applet) newInstance(args[0])));
    }

    private static Object newInstance(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(className, e);
        }
    }

    private static URL toUrl(String base) throws MalformedURLException {
        final File dir = new File(base);
        return dir.exists() ? dir.getAbsoluteFile().toURI().toURL() : new URL(base);
    }

    /** Starts the applet in a window that ends the program when closed. */
    public JFrame show(Applet applet) {
        this.applet = applet;
        applet.setStub(this);
        final JFrame frame = new JFrame(applet.getClass().getSimpleName());
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(applet);
        applet.init();
        frame.setSize(applet.getSize().width > 0 ? applet.getSize() : new java.awt.Dimension(900, 700));
        frame.setVisible(true);
        applet.start();
        return frame;
    }

    public boolean isActive() {
        return applet != null;
    }

    public URL getDocumentBase() {
        return documentBase;
    }

    /**
     * Gives the document base as code base, where an applet container gives the location the
     * applet's code came from.
     */
    public URL getCodeBase() {
        return documentBase;
    }

    public String getParameter(String name) {
        return parameters.get(name);
    }

    public AppletContext getAppletContext() {
        return this;
    }

    public void appletResize(int width, int height) {
        applet.setSize(width, height);
    }

    public AudioClip getAudioClip(URL url) {
        return Applet.newAudioClip(url);
    }

    public Image getImage(URL url) {
        return Toolkit.getDefaultToolkit().getImage(url);
    }

    public Applet getApplet(String name) {
        return applet;
    }

    public Enumeration<Applet> getApplets() {
        return Collections.enumeration(Collections.singletonList(applet));
    }

    public void showDocument(URL url) {
        System.out.println("showDocument " + url);
    }

    public void showDocument(URL url, String target) {
        showDocument(url);
    }

    public void showStatus(String status) {
        System.out.println(status);
    }

    /**
     * Streams are dropped and getStream gives null, unlike an applet container, which keeps them
     * per key.
     */
    public void setStream(String key, InputStream stream) {
    }

    public InputStream getStream(String key) {
        return null;
    }

    public Iterator<String> getStreamKeys() {
        return Collections.emptyIterator();
    }
}
