/*
 * Exercises the export dialog and the component export action on a real display. A polling Driver
 * thread answers their modal file choosers and message panes. Errors sent to the ErrorReporter are
 * collected in reported, and the Driver keeps each message it dismisses in messages, so a failed
 * save must leave exactly one of each. The tests cover these cases: saving in every offered format
 * and checking each file, cancelling, unwritable targets, views that fail to paint, the resolution
 * stored in a PNG, copying to the clipboard, and the demo main run in a separate JVM.
 */
package com.daltevex.util.swing.export;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeFalse;

import com.daltevex.util.debug.ErrorReporter;
import com.daltevex.util.debug.PrintStackTraceHandler;
import com.daltevex.util.swing.export.format.AbstractRasterExportFormat;
import com.daltevex.util.swing.export.format.ExportFormat;
import com.daltevex.util.swing.print.ExportComponentAction;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.GraphicsEnvironment;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.DataFlavor;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.filechooser.FileFilter;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

public class ExportDialogTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Rule
    public Timeout timeout = Timeout.seconds(60);

    /**
     * Both lists are synchronized because the handler and the Driver add to them from other
     * threads while the test thread reads them.
     */
    private final List<Throwable> reported = Collections.synchronizedList(new ArrayList<>());

    private final List<Object> messages = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        // Each test is skipped rather than failed where there is no display, because the tests
        // open real windows.
        assumeFalse(GraphicsEnvironment.isHeadless());
        ErrorReporter.getInstance().setHandler(reported::add);
    }

    @After
    public void tearDown() {
        // A handler that prints stack traces is installed again so later tests don't report into
        // this instance's list.
        ErrorReporter.getInstance().setHandler(new PrintStackTraceHandler());
    }

    @Test
    public void eachFormatSavesAFileItsReaderOpens() throws Exception {
        List<String> saved = new ArrayList<>();
        // A fresh dialog is built each round and its format count read from it, and the loop ends
        // when i reaches that count, so each format saves once into its own file out<i>.
        for (int i = 0; ; i++) {
            ExportDialog dialog = dialog();
            int count = dialog.formatComboBox.getItemCount();
            if (i == count) {
                break;
            }
            ExportFormat format = (ExportFormat) dialog.formatComboBox.getItemAt(i);
            EventQueue.invokeAndWait(() -> dialog.formatComboBox.setSelectedItem(format));
            // With both resolutions at 72, raster output keeps the slip's 120 by 80 pixels, which
            // the image checks below require.
            if (format instanceof AbstractRasterExportFormat) {
                ((AbstractRasterExportFormat) format).setScreenDPI(72);
                ((AbstractRasterExportFormat) format).setOutputDPI(72f);
            }

            // The name is typed without extension: the format's extension is added.
            save(dialog, new File(tmp.getRoot(), "out" + i));
            String extension = format.getFileFilter().getExtension();
            File file = new File(tmp.getRoot(), "out" + i + "." + extension);
            assertTrue(file.getName(), file.isFile());
            saved.add(extension);

            byte[] bytes = Files.readAllBytes(file.toPath());
            switch (extension) {
                case "png":
                case "jpg":
                case "gif":
                    BufferedImage image = ImageIO.read(file);
                    assertNotNull(file.getName(), image);
                    assertEquals(120, image.getWidth());
                    assertEquals(80, image.getHeight());
                    // The point (5, 75) lies in the red bar that dialog() places at y 60 to 80,
                    // and the loose limits allow for colour loss in JPEG and GIF.
                    Color bar = new Color(image.getRGB(5, 75));
                    assertTrue(file.getName() + " " + bar, bar.getRed() > 200 && bar.getGreen() < 60 && bar.getBlue() < 60);
                    break;
                case "pdf":
                    assertEquals("%PDF-", new String(bytes, 0, 5, StandardCharsets.US_ASCII));
                    break;
                case "ps":
                    assertEquals("%!PS", new String(bytes, 0, 4, StandardCharsets.US_ASCII));
                    break;
                case "svg":
                    DocumentBuilderFactory xml = DocumentBuilderFactory.newInstance();
                    // External DTD loading is switched off so parsing an SVG that names a DTD does
                    // not fetch it.
                    xml.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                    assertEquals("svg", xml.newDocumentBuilder().parse(file).getDocumentElement().getTagName());
                    break;
                case "emf":
                    // The EMF header is little-endian: the first record type must be 1, and the
                    // signature text sits at byte 40.
                    ByteBuffer header = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
                    assertEquals("EMR_HEADER record", 1, header.getInt(0));
                    assertEquals(" EMF", new String(bytes, 40, 4, StandardCharsets.US_ASCII));
                    break;
                default:
                    fail("unexpected format " + extension);
            }
        }
        // The expected list also fixes the order of formats in the combo box.
        assertEquals(Arrays.asList("png", "jpg", "gif", "pdf", "svg", "emf", "ps"), saved);
        assertEquals(Collections.emptyList(), reported);
    }

    @Test
    public void cancelWritesNothingAndAnUnwritableTargetIsReported() throws Exception {
        ExportDialog dialog = dialog();
        // A null answer makes the Driver cancel the chooser, so no file may appear and nothing may
        // be reported.
        save(dialog, null);
        assertArrayEquals(new String[0], tmp.getRoot().list());
        assertTrue(reported.isEmpty());

        // A file below a plain file can't be written: the error is reported and shown.
        File notADirectory = tmp.newFile("plain");
        for (String extension : new String[]{"png", "pdf"}) {
            reported.clear();
            messages.clear();
            ExportDialog target = dialog();
            EventQueue.invokeAndWait(() -> select(target, extension));
            // The parent "plain" is a regular file, so the save cannot create the file beneath it.
            save(target, new File(notADirectory, "x"));
            assertFalse(new File(notADirectory, "x." + extension).exists());
            assertEquals(extension, 1, reported.size());
            assertEquals(extension, 1, messages.size());
        }
    }

    @Test
    public void aViewThatFailsToPaintFailsTheVectorSaveWithAMessage() throws Exception {
        for (String extension : new String[]{"emf", "ps"}) {
            reported.clear();
            messages.clear();
            ExportDialog target = dialog();
            EventQueue.invokeAndWait(() -> {
                // A panel whose painting throws, so that each vector save must end with one report
                // and one shown message.
                JPanel broken = new JPanel() {
                    @Override
                    protected void paintComponent(Graphics g) {
                        throw new IllegalStateException("paint");
                    }
                };
                broken.setSize(50, 40);
                target.setComponent(broken);
                select(target, extension);
            });
            save(target, new File(tmp.getRoot(), "broken"));
            assertEquals(extension, 1, reported.size());
            assertEquals(extension, 1, messages.size());
        }
    }

    @Test
    public void aPngRecordsItsOutputResolution() throws Exception {
        ExportDialog dialog = dialog();
        EventQueue.invokeAndWait(() -> select(dialog, "png"));
        AbstractRasterExportFormat png = (AbstractRasterExportFormat) dialog.formatComboBox.getSelectedItem();
        png.setScreenDPI(72);
        png.setOutputDPI(300f);
        save(dialog, new File(tmp.getRoot(), "print"));
        ImageReader reader = ImageIO.getImageReadersByFormatName("png").next();
        // The PNG's native metadata tree is read, and its pHYs element holds the pixels per unit;
        // the delta of 1 allows for rounding.
        try (ImageInputStream in = ImageIO.createImageInputStream(new File(tmp.getRoot(), "print.png"))) {
            reader.setInput(in);
            Element pHYs = (Element) ((Element) reader.getImageMetadata(0).getAsTree("javax_imageio_png_1.0"))
                    .getElementsByTagName("pHYs").item(0);
            // 300 dots per inch are 11811 dots per metre
            assertEquals(11811, Integer.parseInt(pHYs.getAttribute("pixelsPerUnitXAxis")), 1);
        }
    }

    @Test
    public void copyOfAVectorFormatPutsTheFileOnTheClipboard() throws Exception {
        ExportDialog dialog = dialog();
        // Selecting SVG and copying run together on the event thread, and the clipboard is then
        // read from the test thread as a file list.
        EventQueue.invokeAndWait(() -> {
            select(dialog, "svg");
            dialog.onCopy();
        });
        List<?> files = (List<?>) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.javaFileListFlavor);
        File file = (File) files.get(0);
        assertTrue(file.getName(), file.getName().endsWith(".svg"));
        assertTrue(file.length() > 0);
        // The copied file is deleted here because it lies outside the temporary folder rule.
        file.delete();
    }

    @Test
    public void exportGraphicsSavesAJpegAndShowsAFailedSave() throws Exception {
        JPanel red = new JPanel();
        red.setBackground(Color.RED);
        red.setSize(60, 40);
        ExportComponentAction action = new ExportComponentAction("Export Graphics...", red, true);
        File jpeg = new File(tmp.getRoot(), "legend.jpg");
        // The action runs on the event thread while the Driver answers its chooser with legend.jpg
        // and picks the filter that accepts that name.
        answer(() -> action.actionPerformed(null), jpeg);
        // The point (30, 20) is the centre of the 60 by 40 red panel.
        Color pixel = new Color(ImageIO.read(jpeg).getRGB(30, 20));
        assertTrue(pixel.toString(), pixel.getRed() > 200 && pixel.getGreen() < 60 && pixel.getBlue() < 60);
        assertTrue(reported.isEmpty());

        // A file below a plain file can't be written: each format reports and shows the error.
        File notADirectory = tmp.newFile("plain");
        for (String extension : new String[]{"svg", "pdf", "png"}) {
            reported.clear();
            messages.clear();
            answer(() -> action.actionPerformed(null), new File(notADirectory, "x." + extension));
            assertEquals(extension, 1, reported.size());
            assertEquals(extension, 1, messages.size());
        }
    }

    /** Runs the demo, which ends with System.exit, in a JVM of its own, saving to args[0]. */
    public static void main(String[] args) {
        // The Driver is given the main thread, so it presses Save once that thread waits in the
        // dialog's modal loop. An inner class needs an outer instance, hence the new test object.
        new ExportDialogTest().new Driver(new File(args[0]), Thread.currentThread());
        ExportDialog.main(new String[0]);
    }

    @Test
    public void mainSavesAPng() throws Exception {
        // Runs this class's main in a child JVM with the same java and class path, passing the
        // path "demo" without extension, and inheritIO lets its output show in the test log.
        Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
                System.getProperty("java.class.path"), ExportDialogTest.class.getName(),
                new File(tmp.getRoot(), "demo").getPath()).inheritIO().start();
        try {
            // The timed wait keeps a hung child from blocking the test, and destroyForcibly ends
            // it in any case.
            assertTrue(p.waitFor(45, TimeUnit.SECONDS));
        } finally {
            p.destroyForcibly();
        }
        assertEquals(0, p.exitValue());
        // Only demo.png is checked, so the save must have added the png extension to the bare
        // name.
        assertNotNull(ImageIO.read(new File(tmp.getRoot(), "demo.png")));
    }

    /**
     * Every index whose filter extension matches is selected in turn, so the last match wins, and
     * with no match the selection stays as it was.
     */
    private static void select(ExportDialog dialog, String extension) {
        for (int i = 0; i < dialog.formatComboBox.getItemCount(); i++) {
            ExportFormat format = (ExportFormat) dialog.formatComboBox.getItemAt(i);
            if (format.getFileFilter().getExtension().equals(extension)) {
                dialog.formatComboBox.setSelectedIndex(i);
            }
        }
    }

    /**
     * The dialog of the program's Export action on a plain slip: red at the bottom, a label above.
     */
    private static ExportDialog dialog() throws Exception {
        // The slip and the dialog are built on the event thread, and the AtomicReference carries
        // the dialog back to the calling thread.
        AtomicReference<ExportDialog> result = new AtomicReference<>();
        EventQueue.invokeAndWait(() -> {
            JPanel slip = new JPanel(new BorderLayout());
            slip.setBackground(Color.WHITE);
            slip.add(new JLabel("Survey"), BorderLayout.CENTER);
            JPanel bar = new JPanel();
            bar.setBackground(Color.RED);
            slip.add(bar, BorderLayout.SOUTH);
            slip.setSize(120, 80);
            // After the layout pass the bar is placed explicitly at y 60 with height 20, so the
            // bottom 20 rows of the 80-pixel slip are red whatever size the label prefers.
            slip.doLayout();
            bar.setBounds(0, 60, 120, 20);
            result.set(new ExportDialog(null, ExportAction.formats()));
            result.get().setComponent(slip);
        });
        return result.get();
    }

    private void save(ExportDialog dialog, File answer) throws Exception {
        answer(dialog::onSave, answer);
    }

    private void answer(Runnable onEdt, File answer) throws Exception {
        // The Driver starts before the call and is stopped in finally, so it answers any choosers
        // and message panes that open while invokeAndWait is blocked, even when the call throws.
        Driver driver = new Driver(answer, null);
        try {
            EventQueue.invokeAndWait(onEdt);
        } finally {
            driver.finish();
        }
    }

    /**
     * Answers the modal dialogs: the file chooser with the given file (null cancels), message
     * panes with OK (their message is kept). Given the thread that shows an export dialog, clicks
     * Save once that thread waits in the dialog's modal loop.
     */
    private final class Driver extends Thread {
        private final File answer;
        /**
         * Cleared once Save has been queued, so the press happens only once.
         */
        private Thread clickSaveWhenModal;
        private final AtomicBoolean stopped = new AtomicBoolean();
        /**
         * Identity sets record each chooser and pane already answered, because a dialog stays
         * showing for several polls and must be answered only once.
         */
        private final Set<Object> handled = Collections.newSetFromMap(new IdentityHashMap<>());
        /**
         * Windows open when the Driver is built are left alone, so leftovers from earlier tests
         * are not driven.
         */
        private final Set<Window> before = Collections.newSetFromMap(new IdentityHashMap<>());

        Driver(File answer, Thread clickSaveWhenModal) {
            this.answer = answer;
            this.clickSaveWhenModal = clickSaveWhenModal;
            before.addAll(Arrays.asList(Window.getWindows()));
            // As a daemon thread, a Driver left running cannot keep the JVM alive.
            setDaemon(true);
            start();
        }

        void finish() throws InterruptedException {
            stopped.set(true);
            // The loop sees the flag at its next check after the sleep, and the join waits at most
            // 5 s for that.
            join(5000);
        }

        @Override
        public void run() {
            while (!stopped.get()) {
                try {
                    // Each poll runs step on the event thread so Swing state is read there. This
                    // still returns while a modal dialog is open, because the modal loop keeps
                    // dispatching events. Any exception, including an interrupt, ends the thread.
                    EventQueue.invokeAndWait(this::step);
                    Thread.sleep(50);
                } catch (Exception e) {
                    return;
                }
            }
        }

        private void step() {
            for (Window window : Window.getWindows()) {
                if (!window.isShowing() || before.contains(window)) {
                    continue;
                }
                // The press is made only when the given thread is blocked in a modal loop and an
                // export dialog is showing, so Save is not pressed before the dialog waits for
                // input.
                if (clickSaveWhenModal != null && window instanceof ExportDialog && inModalLoop(clickSaveWhenModal)) {
                    // The loop's start is queued before its thread waits, so this press runs inside it.
                    clickSaveWhenModal = null;
                    EventQueue.invokeLater(((ExportDialog) window)::onSave);
                }
                JFileChooser chooser = find(window, JFileChooser.class);
                if (chooser != null && handled.add(chooser)) {
                    // Choosing and approving are queued as a separate event, so step returns to
                    // the polling thread before the chooser closes.
                    EventQueue.invokeLater(() -> {
                        if (answer == null) {
                            chooser.cancelSelection();
                        } else {
                            // A choosable filter that takes the file's extension is selected.
                            for (FileFilter filter : chooser.getChoosableFileFilters()) {
                                // Each choosable filter other than accept-all that accepts the
                                // file is set in turn, so the last such filter in the list ends up
                                // selected.
                                if (filter != chooser.getAcceptAllFileFilter() && filter.accept(answer)) {
                                    chooser.setFileFilter(filter);
                                }
                            }
                            chooser.setSelectedFile(answer);
                            chooser.approveSelection();
                        }
                    });
                }
                JOptionPane pane = find(window, JOptionPane.class);
                if (pane != null && handled.add(pane)) {
                    // The message is recorded before the pane is dismissed, so tests can count the
                    // messages shown.
                    messages.add(pane.getMessage());
                    // Setting the pane's value to OK closes its dialog, the same as pressing OK.
                    EventQueue.invokeLater(() -> pane.setValue(JOptionPane.OK_OPTION));
                }
            }
        }
    }

    private static boolean inModalLoop(Thread thread) {
        // A thread in a modal loop is in WAITING state with java.awt.WaitDispatchSupport.enter on
        // its stack, and requiring both tells that loop apart from other waits.
        if (thread.getState() != Thread.State.WAITING) {
            return false;
        }
        for (StackTraceElement frame : thread.getStackTrace()) {
            if (frame.getClassName().equals("java.awt.WaitDispatchSupport") && frame.getMethodName().equals("enter")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Searches depth first and returns the first match in child order, or null when nothing in the
     * tree matches.
     */
    private static <T> T find(Component component, Class<T> type) {
        if (type.isInstance(component)) {
            return type.cast(component);
        }
        if (component instanceof Container) {
            for (Component child : ((Container) component).getComponents()) {
                T found = find(child, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
