/*
 * Drives the main window end to end, as main builds it. Each test sets the zendedor.proxies
 * property, starts the window on the event thread, takes the showing frame and works its private
 * components, which are read by reflection, much as a user would. TestServer serves as both web
 * server and proxy. Pane contents are polled because they can fill in after a click returns, and
 * the window is disposed after each test.
 */
package ZendeDor;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import org.junit.After;
import org.junit.Test;

/** The window as main builds it (under Xvfb), driven through its own components. */
public class ZendeDor_2Test {
    /**
     * Used as a proxy entry that fails: the tests expect no answer from port 9 on 127.0.0.2.
     */
    private static final String REFUSED = "127.0.0.2:9";
    private ZendeDor_2 window;

    private void open(String proxies) throws Exception {
        // Clearing the property when null keeps a proxy list set by an earlier test out of this
        // one.
        if (proxies == null) System.clearProperty("zendedor.proxies");
        else System.setProperty("zendedor.proxies", proxies);
        SwingUtilities.invokeAndWait(() -> ZendeDor_2.main(new String[0]));
        // getFrames can still list frames that earlier tests disposed, so only a showing one is
        // kept; if several are showing, the last one wins.
        for (Frame frame : Frame.getFrames())
            if (frame instanceof ZendeDor_2 && frame.isShowing()) window = (ZendeDor_2) frame;
    }

    @After
    public void close() throws Exception {
        // Also called in the middle of automaticModeTriesTheProxiesInTurn, before a second window
        // is opened.
        SwingUtilities.invokeAndWait(() -> window.dispose());
    }

    @SuppressWarnings("unchecked")
    private <T> T get(String name) {
        try {
            // getDeclaredField finds only fields declared on ZendeDor_2 itself, and setAccessible
            // opens private ones.
            Field field = ZendeDor_2.class.getDeclaredField(name);
            field.setAccessible(true);
            // The cast is unchecked, so a wrong T fails with a ClassCastException at the caller's
            // assignment, not here.
            return (T) field.get(window);
        } catch (ReflectiveOperationException e) { throw new RuntimeException(e); }
    }

    private static void onEdt(Runnable action) throws Exception {
        SwingUtilities.invokeAndWait(action);
    }

    private void go(String url) throws Exception {
        // Both steps run in one event-thread task, so the click sees the new text.
        onEdt(() -> { ((JTextField) get("jTextFieldInputURL")).setText(url); ((JButton) get("jButtonGO")).doClick(); });
    }

    private static String text(JEditorPane pane) {
        // Reads the document model rather than getText, so the result is the rendered text without
        // HTML markup.
        try { return pane.getDocument().getText(0, pane.getDocument().getLength()); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    /** Waits until the pane shows the text. */
    private void assertShows(String paneName, String expected) throws Exception {
        JEditorPane pane = get(paneName);
        // Waits up to 100 rounds of 100 ms, about ten seconds, and then the assertion reports what
        // the pane holds.
        for (int i = 0; i < 100 && !text(pane).contains(expected); i++) Thread.sleep(100);
        assertTrue(paneName + " shows: " + text(pane), text(pane).contains(expected));
    }

    private static void click(Component component, int x, int y) {
        // dispatchEvent delivers this single button-1 click straight to the component, without the
        // event queue.
        component.dispatchEvent(new MouseEvent(component, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
    }

    /** Clicks the link with this text, as the user does. */
    private void clickLink(String paneName, String link) throws Exception {
        JEditorPane pane = get(paneName);
        onEdt(() -> {
            try {
                // An offset one past the start of the link text falls inside the link; if the text
                // is missing, indexOf gives -1 and the click lands at offset 0.
                Rectangle at = pane.modelToView(text(pane).indexOf(link) + 1);
                // The y value aims at the vertical middle of that character's box.
                click(pane, at.x, at.y + at.height / 2);
            } catch (Exception e) { throw new RuntimeException(e); }
        });
    }

    @Test
    public void startsUnderAgentOrangeWithItsLogo() throws Exception {
        open(null);
        assertTrue(MetalLookAndFeel.getCurrentTheme() instanceof AgentOrange);
        assertEquals("Metal", UIManager.getLookAndFeel().getID());
        // The logo is 90 pixels wide, so the click at 45,45 in the logo test hits its middle.
        assertEquals(90, ((JLabel) get("jLabel1")).getIcon().getIconWidth());
    }

    @Test
    public void advancedModeChecksThroughTheChosenProxy() throws Exception {
        open("127.0.0.1:" + TestServer.port());
        // The tick switches to advanced mode, where the chosen proxy and port boxes are used.
        onEdt(() -> ((JCheckBox) get("jCheckBoxSettings")).doClick());
        go(TestServer.url("index.html"));
        assertShows("jEditorPaneDefault", "First page");
        assertShows("jEditorPaneProxy", "First page");
        // A request logged with an absolute URI shows the page came through the proxy, not
        // straight from the server.
        assertTrue(TestServer.got("GET " + TestServer.url("index.html")));
        // a proxy typed by the user keeps the port shown
        onEdt(() -> ((JComboBox) get("jComboBoxProxy")).setSelectedItem("localhost"));
        // The port box still holds the test server's port, so localhost reaches the same server.
        go(TestServer.url("page2.html"));
        assertShows("jEditorPaneProxy", "Page two");
        // a port where nothing listens, and Enter in the URL field
        onEdt(() -> {
            ((JComboBox) get("jComboBoxPort")).setSelectedItem("9");
            JTextField field = get("jTextFieldInputURL");
            field.setText(TestServer.url("index.html"));
            // postActionEvent fires the field's action listeners just as Enter does.
            field.postActionEvent();
        });
        assertShows("jEditorPaneDefault", "First page");
        // The direct fetch still works while the proxy on port 9 fails, so only the proxy pane
        // warns.
        assertShows("jEditorPaneProxy", "WARNING!");
    }

    @Test
    public void automaticModeTriesTheProxiesInTurn() throws Exception {
        // In automatic mode the first proxy fails and the second, the test server, is tried next.
        open(REFUSED + ",127.0.0.1:" + TestServer.port());
        go(TestServer.url("index.html"));
        // This is read right after the click without polling, so the log line must already be
        // there.
        assertTrue(window.jTextPaneOutput.getText().contains("Try 1: Trying Proxy 127.0.0.1"));
        assertShows("jEditorPaneProxy", "First page");
        close();
        // Both proxies are now expected to fail, so the automatic search ends in the warning.
        open(REFUSED + ",127.0.0.3:9");
        go(TestServer.url("index.html"));
        assertShows("jEditorPaneProxy", "WARNING!");
    }

    @Test
    public void advancedSettingsTurnsTheProxyBoxesOnAndOff() throws Exception {
        open(null);
        JCheckBox settings = get("jCheckBoxSettings");
        JComboBox proxy = get("jComboBoxProxy");
        JComboBox port = get("jComboBoxPort");
        onEdt(() -> settings.doClick());
        assertTrue(proxy.isEnabled() && port.isEnabled());
        assertEquals("ADVANCED MODE", window.jTextPaneOutput.getText());
        onEdt(() -> {
            window.jTextPaneOutput.setText("Testing");
            settings.getModel().setRollover(true);
            // Rollover on and off must leave both the boxes and the output text as they were.
            settings.getModel().setRollover(false);
        });
        assertTrue(proxy.isEnabled() && port.isEnabled());
        assertEquals("Testing", window.jTextPaneOutput.getText());
        onEdt(() -> settings.doClick());
        assertFalse(proxy.isEnabled() || port.isEnabled());
        assertEquals("AUTOMATIC MODE", window.jTextPaneOutput.getText());
    }

    @Test
    public void choosingABuiltInProxySetsItsPort() throws Exception {
        open(null);
        onEdt(() -> ((JComboBox) get("jComboBoxProxy")).setSelectedItem("203.0.113.4"));
        // Choosing this built-in proxy must fill the port box with 3128.
        assertEquals("3128", ((JComboBox) get("jComboBoxPort")).getSelectedItem());
    }

    @Test
    public void followingALinkChecksTheLinkedPage() throws Exception {
        // REFUSED comes first, so automatic mode falls back to the test server.
        open(REFUSED + ",127.0.0.1:" + TestServer.port());
        go(TestServer.url("index.html"));
        assertShows("jEditorPaneDefault", "second page");
        // A link clicked in either pane puts its absolute URL in the field and loads that page in
        // both panes.
        clickLink("jEditorPaneDefault", "second page");
        assertEquals(TestServer.url("page2.html"), ((JTextField) get("jTextFieldInputURL")).getText());
        assertShows("jEditorPaneDefault", "Page two");
        assertShows("jEditorPaneProxy", "Page two");
        clickLink("jEditorPaneProxy", "back");
        assertEquals(TestServer.url("index.html"), ((JTextField) get("jTextFieldInputURL")).getText());
        assertShows("jEditorPaneDefault", "First page");
        assertShows("jEditorPaneProxy", "First page");
    }

    @Test
    public void clickingTheLogoOpensTheHomepage() throws Exception {
        open(null);
        File log = new File("netscape.log");
        // The file is deleted first so a leftover copy cannot pass; the click must write the
        // homepage URL as its first line.
        log.delete();
        onEdt(() -> click((Component) get("jLabel1"), 45, 45));
        assertEquals("http://homepage.example/", Files.readAllLines(log.toPath()).get(0));
    }
}
