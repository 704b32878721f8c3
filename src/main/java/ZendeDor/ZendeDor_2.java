/*
 * Swing window that loads one URL twice: directly into the DEFAULT pane and through an HTTP proxy
 * into the PROXY pane, so the user can compare them. Pressing Enter in the URL field, pressing GO,
 * or clicking a link in either pane calls startUp, which resets the retry counter and calls
 * connectURL. connectURL builds the proxy URL from the two combo boxes. setContentProxy then
 * fetches it and, in automatic mode, calls itself with the next list entry after each IO error
 * until the list runs out. Proxy ports come from an optional system property first, then from a
 * fixed table in getPort.
 */
package ZendeDor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Properties;

import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

public class ZendeDor_2 extends javax.swing.JFrame {

    // The system browser that displayURL starts, and its flags.

    private static final String WIN_ID = "Windows";
    private static final String WIN_PATH = "rundll32";
    private static final String WIN_FLAG = "url.dll,FileProtocolHandler";
    /**
     * Used on every platform whose os.name does not start with WIN_ID.
     */
    private static final String UNIX_PATH = "netscape";
    private static final String UNIX_FLAG = "-remote openURL";

    /** Creates new form ZendeDor_2 */
    public ZendeDor_2 () {
        // Must run first: the code below writes into jComboBoxProxy and jComboBoxPort, which stay
        // null until initComponents creates them.
        initComponents();
        // -Dzendedor.proxies=host:port,host:port replaces the built-in proxy list
        String proxies = System.getProperty("zendedor.proxies");
        if (proxies != null) {
            // Each comma-separated entry must contain a colon, because hostport[1] is read without
            // a check.
            String[] hosts = proxies.split(",");
            for (int i=0; i<hosts.length; i++) {
                String[] hostport = hosts[i].split(":");
                // getPort consults proxyports before its fixed table, so a host listed here always
                // gets this port.
                proxyports.setProperty(hostport[0], hostport[1]);
                // The array is overwritten in place, so after the loop it holds only host names;
                // for example, p:3128,q:80 becomes {p, q}.
                hosts[i] = hostport[0];
            }
            // Replacing the model drops the built-in list entirely, so automatic retries in
            // setContentProxy walk only these hosts.
            jComboBoxProxy.setModel(new javax.swing.DefaultComboBoxModel(hosts));
            // A DefaultComboBoxModel built from an array selects its first element, so this shows
            // the port of the proxy that is now selected.
            jComboBoxPort.setSelectedItem(getPort(hosts[0]));
        }
        // The theme is set before the Metal look and feel is installed; updateComponentTreeUI then
        // restyles the components that initComponents already built.
        MetalTheme theme = new AgentOrange();
        MetalLookAndFeel.setCurrentTheme(theme);
        try {
            UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
            SwingUtilities.updateComponentTreeUI( this );
        } catch (Exception exc) {
            System.out.println(exc);
        }

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents () {//GEN-BEGIN:initComponents
        jPanelInput = new javax.swing.JPanel();
        jTextFieldInputURL = new javax.swing.JTextField();
        jButtonGO = new javax.swing.JButton();
        jCheckBoxSettings = new javax.swing.JCheckBox();
        jComboBoxProxy = new javax.swing.JComboBox();
        jComboBoxPort = new javax.swing.JComboBox();
        jPanelDefault = new javax.swing.JPanel();
        jScrollPaneDefault = new javax.swing.JScrollPane();
        jEditorPaneDefault = new javax.swing.JEditorPane();
        jPanelCenter = new javax.swing.JPanel();
        jPanelProxy = new javax.swing.JPanel();
        jScrollPaneProxy = new javax.swing.JScrollPane();
        jEditorPaneProxy = new javax.swing.JEditorPane();
        jPanelOutput = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jScrollPaneOutput = new javax.swing.JScrollPane();
        jTextPaneOutput = new javax.swing.JTextPane();

        // Closing the window ends the process in two ways: through EXIT_ON_CLOSE, and through the
        // windowClosing listener that calls exitForm.
        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setTitle("ZendeDor");
        setBackground(new java.awt.Color(255, 255, 255));
        setResizable(false);
        addWindowListener(new java.awt.event.WindowAdapter () {
            public void windowClosing (java.awt.event.WindowEvent evt) {
                exitForm(evt);
            }
        }
        );

        jPanelInput.setBackground(new java.awt.Color(255, 255, 255));
        jPanelInput.setBorder(new javax.swing.border.TitledBorder(null, "INPUT", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("MS Sans Serif", 1, 12), new java.awt.Color(255, 127, 0)));
        jTextFieldInputURL.setBackground(new java.awt.Color(255, 191, 128));
        // The field starts with a partial address for the user to complete; startUp reads whatever
        // text it holds.
        jTextFieldInputURL.setText("http://www.");
        jTextFieldInputURL.setToolTipText("Enter your desired URL here");
        jTextFieldInputURL.setPreferredSize(new java.awt.Dimension(400, 20));
        jTextFieldInputURL.setSelectionColor(new java.awt.Color(255, 127, 0));
        // Pressing Enter in the field fires this listener, so Enter and the GO button both run
        // startUp.
        jTextFieldInputURL.addActionListener(new java.awt.event.ActionListener () {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                jTextFieldInputURLActionPerformed(evt);
            }
        }
        );

        jPanelInput.add(jTextFieldInputURL);

        jButtonGO.setBackground(new java.awt.Color(255, 128, 0));
        jButtonGO.setFont(new java.awt.Font("MS Sans Serif", 1, 12));
        jButtonGO.setForeground(new java.awt.Color(255, 255, 255));
        jButtonGO.setText("GO!");
        jButtonGO.setToolTipText("Press this button to start analyzing");
        jButtonGO.addActionListener(new java.awt.event.ActionListener () {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                jButtonGOActionPerformed(evt);
            }
        }
        );

        jPanelInput.add(jButtonGO);

        jCheckBoxSettings.setBackground(new java.awt.Color(255, 255, 255));
        jCheckBoxSettings.setText("Advanced Settings");
        jCheckBoxSettings.setToolTipText("Select checkbox to activate advanced settings");
        // A ChangeListener fires on rollover and press as well as on selection, which is why
        // SettingsHandler checks for a real change before it toggles anything.
        jCheckBoxSettings.addChangeListener(new javax.swing.event.ChangeListener () {
            public void stateChanged (javax.swing.event.ChangeEvent evt) {
                SettingsHandler(evt);
            }
        }
        );

        jPanelInput.add(jCheckBoxSettings);

        jComboBoxProxy.setBackground(new java.awt.Color(255, 191, 128));
        // The box is editable, so the selected item can be text the user typed; such text is not
        // added to the list model.
        jComboBoxProxy.setEditable(true);
        // Built-in proxy list. setContentProxy retries entries by index from 1 upward, regardless
        // of which entry is selected.
        jComboBoxProxy.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"203.0.113.1", "203.0.113.2", "203.0.113.3", "203.0.113.4", "203.0.113.5", "203.0.113.6", "203.0.113.7", "203.0.113.8", "203.0.113.9", "203.0.113.10", "203.0.113.11", "203.0.113.12", "203.0.113.13", "203.0.113.14", "203.0.113.15"}));
        jComboBoxProxy.setToolTipText("Select one of the proxies or enter IP by yourself");
        // Disabled until Advanced Settings is checked, but connectURL reads the selected proxy and
        // port in both modes.
        jComboBoxProxy.setEnabled(false);
        // Choosing a proxy moves the port box to that proxy's port through getPort.
        jComboBoxProxy.addActionListener(new java.awt.event.ActionListener () {
            public void actionPerformed (java.awt.event.ActionEvent evt) {
                ProxyPortHandler(evt);
            }
        }
        );

        jPanelInput.add(jComboBoxProxy);

        jComboBoxPort.setBackground(new java.awt.Color(255, 191, 128));
        jComboBoxPort.setEditable(true);
        // Port choices as text; connectURL converts the selected one with Integer.parseInt.
        jComboBoxPort.setModel(new javax.swing.DefaultComboBoxModel(new String[] {"8080", "80", "3128", "6588"}));
        jComboBoxPort.setToolTipText("Choose a port or enter one by yourself");
        jComboBoxPort.setEnabled(false);
        jPanelInput.add(jComboBoxPort);

        getContentPane().add(jPanelInput, java.awt.BorderLayout.NORTH);

        jPanelDefault.setBackground(new java.awt.Color(255, 255, 255));
        jPanelDefault.setBorder(new javax.swing.border.TitledBorder(null, "DEFAULT", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("MS Sans Serif", 1, 12), new java.awt.Color(255, 127, 0)));
        jScrollPaneDefault.setBackground(new java.awt.Color(255, 255, 255));
        jScrollPaneDefault.setBorder(null);
        jScrollPaneDefault.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPaneDefault.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // A JEditorPane fires hyperlink events only while it is not editable, so HyperlinkUpdate
        // depends on this setting.
        jEditorPaneDefault.setEditable(false);
        jEditorPaneDefault.setContentType("text/html");
        jEditorPaneDefault.setPreferredSize(new java.awt.Dimension(400, 400));
        jEditorPaneDefault.setSelectionColor(new java.awt.Color(255, 191, 128));
        // Both panes share HyperlinkUpdate, so following a link in either pane re-runs the whole
        // comparison for the new address.
        jEditorPaneDefault.addHyperlinkListener(new javax.swing.event.HyperlinkListener () {
            public void hyperlinkUpdate (javax.swing.event.HyperlinkEvent evt) {
                HyperlinkUpdate(evt);
            }
        }
        );

        // The scroll pane shows the editor, and the always-on scrollbars let a 400x400 pane hold
        // larger pages.
        jScrollPaneDefault.setViewportView(jEditorPaneDefault);

        jPanelDefault.add(jScrollPaneDefault);

        getContentPane().add(jPanelDefault, java.awt.BorderLayout.WEST);

        jPanelCenter.setBackground(new java.awt.Color(255, 255, 255));
        getContentPane().add(jPanelCenter, java.awt.BorderLayout.CENTER);

        jPanelProxy.setBackground(new java.awt.Color(255, 255, 255));
        jPanelProxy.setBorder(new javax.swing.border.TitledBorder(null, "PROXY", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("MS Sans Serif", 1, 12), new java.awt.Color(255, 127, 0)));
        jScrollPaneProxy.setBackground(new java.awt.Color(255, 255, 255));
        jScrollPaneProxy.setBorder(null);
        jScrollPaneProxy.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        jScrollPaneProxy.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        jEditorPaneProxy.setEditable(false);
        jEditorPaneProxy.setContentType("text/html");
        jEditorPaneProxy.setPreferredSize(new java.awt.Dimension(400, 400));
        jEditorPaneProxy.setSelectionColor(new java.awt.Color(255, 191, 128));
        // Same handler as the DEFAULT pane; links here carry the proxy prefix that HyperlinkUpdate
        // strips.
        jEditorPaneProxy.addHyperlinkListener(new javax.swing.event.HyperlinkListener () {
            public void hyperlinkUpdate (javax.swing.event.HyperlinkEvent evt) {
                HyperlinkUpdate(evt);
            }
        }
        );

        jScrollPaneProxy.setViewportView(jEditorPaneProxy);

        jPanelProxy.add(jScrollPaneProxy);

        getContentPane().add(jPanelProxy, java.awt.BorderLayout.EAST);

        jPanelOutput.setLayout(new java.awt.BorderLayout());
        jPanelOutput.setBackground(new java.awt.Color(255, 255, 255));
        jLabel1.setBackground(new java.awt.Color(255, 255, 255));
        // Loaded from the classpath, so the image must be packaged under the ZendeDor package path
        // next to the classes.
        jLabel1.setIcon(new javax.swing.ImageIcon(getClass().getResource("/ZendeDor/zendedor.jpg")));
        jLabel1.setToolTipText("View Homepage");
        jLabel1.setMaximumSize(new java.awt.Dimension(90, 90));
        jLabel1.setMinimumSize(new java.awt.Dimension(90, 90));
        jLabel1.setPreferredSize(new java.awt.Dimension(90, 90));
        // Clicking the logo opens the homepage in the system browser through displayURL.
        jLabel1.addMouseListener(new java.awt.event.MouseAdapter () {
            public void mouseClicked (java.awt.event.MouseEvent evt) {
                goHome(evt);
            }
            public void mouseEntered (java.awt.event.MouseEvent evt) {
                MouseOver(evt);
            }
        }
        );
        jPanelOutput.add(jLabel1, java.awt.BorderLayout.WEST);

        jScrollPaneOutput.setBackground(new java.awt.Color(255, 255, 255));
        jScrollPaneOutput.setBorder(null);
        jScrollPaneOutput.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        jScrollPaneOutput.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        // The INFORMATION title sits on the viewport border, and startUp and setContentProxy write
        // their status lines into jTextPaneOutput below it.
        jScrollPaneOutput.setViewportBorder(new javax.swing.border.TitledBorder(null, "INFORMATION", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("MS Sans Serif", 1, 12), new java.awt.Color(255, 127, 0)));
        jScrollPaneOutput.setPreferredSize(new java.awt.Dimension(437, 102));
        jTextPaneOutput.setBorder(null);
        jTextPaneOutput.setEditable(false);
        jTextPaneOutput.setPreferredSize(new java.awt.Dimension(431, 100));
        jTextPaneOutput.setSelectionColor(new java.awt.Color(255, 191, 128));
        jScrollPaneOutput.setViewportView(jTextPaneOutput);

        jPanelOutput.add(jScrollPaneOutput, java.awt.BorderLayout.EAST);

        getContentPane().add(jPanelOutput, java.awt.BorderLayout.SOUTH);

        // pack sizes the non-resizable window from the preferred sizes set above.
        pack();
    }//GEN-END:initComponents

    final void MouseOver(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_MouseOver

    }//GEN-LAST:event_MouseOver

    final void goHome(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_goHome
        displayURL("http://homepage.example/");
    }//GEN-LAST:event_goHome

    /**
     * Display a file in the system browser. If you want to display a
     * file, you must include the absolute path name.
     *
     * @param url the file's url (the url must start with either "http://"
     * or "file://").
     */

    public static boolean displayURL(String url) {
        // Stays true unless starting the command or waiting for it fails; a browser that starts
        // but shows nothing still counts as success.
        boolean result = true;
        String cmd = null;
        boolean windows = isWindowsPlatform();
	
        try {
            if (windows) {
                // cmd = 'rundll32 url.dll,FileProtocolHandler http://...'
                cmd = WIN_PATH + " " + WIN_FLAG + " " + url;
                // exec(String) splits the command on whitespace, so the URL stays a single
                // argument only if it has no spaces. The process is not awaited here, so result
                // reflects only whether it could be launched.
                Process p = Runtime.getRuntime().exec(cmd);
            }
            else {
                // Under Unix, Netscape has to be running for the "-remote'
                // command to work. So, we try sending the command and
                // check for an exit value. If the exit value is not 0,
                // the command is sent once more.
                // cmd = 'netscape -remote openURL(http://...)'
                cmd = UNIX_PATH + " "  + UNIX_FLAG + "(" + url + ")";
                Process p = Runtime.getRuntime().exec(cmd);
                try {
                    // wait for exit code -- if it's 0, command worked,
                    // otherwise retry it.
                    int exitCode = p.waitFor();
                    if (exitCode != 0) {
                        // Only one retry is made, and its exit code is not read, so result stays
                        // true.
                        p = Runtime.getRuntime().exec(cmd);
                    }
                }
                catch(InterruptedException x) {
                    // Being interrupted while waiting counts as a failure, even though the first
                    // command may already have run.
                    result = false;
                    System.err.println("Error bringing up browser, cmd='" +
                        cmd + "'");
                    System.err.println("Caught: " + x);
                }
            }
        }
        catch(IOException x) {
            // couldn't exec browser
            result = false;
            System.err.println("Could not invoke browser, command=" + cmd);
            System.err.println("Caught: " + x);
        }
        return result;
    }

    /*
     * Try to determine whether this application is running under Windows
     * or some other platform by examing the "os.name" property.
     *
     * @return true if this application is running under a Windows OS
     */

    public static boolean isWindowsPlatform() {
        // Any os.name starting with WIN_ID selects the Windows command; a missing property or any
        // other name selects the Unix branch of displayURL.
        String os = System.getProperty("os.name");
        if (os != null && os.startsWith(WIN_ID))
            return true;
        else
            return false;
    }

    private void SettingsHandler (javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_SettingsHandler
        // Acts only when the checkbox and the proxy box disagree, so rollover and press events,
        // which change neither, cause no toggle.
        if (jCheckBoxSettings.isSelected() == jComboBoxProxy.isEnabled()) return;
        // The enabled state of the proxy box serves as the current mode: enabled means advanced
        // mode, disabled means automatic mode.
        if (jComboBoxProxy.isEnabled()) {
            jComboBoxProxy.setEnabled(false);
            jComboBoxPort.setEnabled(false);
            jTextPaneOutput.setText("AUTOMATIC MODE");
        } else {
            jComboBoxProxy.setEnabled(true);
            jComboBoxPort.setEnabled(true);
            jTextPaneOutput.setText("ADVANCED MODE");
        }
    }//GEN-LAST:event_SettingsHandler

    private void HyperlinkUpdate (javax.swing.event.HyperlinkEvent evt) {//GEN-FIRST:event_HyperlinkUpdate
        // Only clicks (ACTIVATED) are handled; ENTERED and EXITED events from hovering are
        // ignored.
        if (evt.getEventType() == javax.swing.event.HyperlinkEvent.EventType.ACTIVATED) {
            // a link in the PROXY pane reads http://proxy:porthttp://host/page
            String file = evt.getURL().getFile();
            // A file part that starts with http is taken as the target URL; an ordinary path
            // starts with a slash, so the full link URL is used instead.
            jTextFieldInputURL.setText(file.startsWith("http") ? file : evt.getURL().toString());
            // Runs both fetches again for the new address and resets the retry counter.
            startUp();
        }
    }//GEN-LAST:event_HyperlinkUpdate

    private void ProxyPortHandler (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_ProxyPortHandler
        // toString on the selected item, so a typed host is matched as plain text against the
        // property map and the fixed table.
        String proxy = jComboBoxProxy.getSelectedItem().toString();
        // a proxy typed by the user keeps the port shown
        if (getPort(proxy) != null) jComboBoxPort.setSelectedItem(getPort(proxy));
    }//GEN-LAST:event_ProxyPortHandler

    /**
     * Ports from the zendedor.proxies property, keyed by host; empty unless that property is set.
     * It is declared after the constructor but initialized before the constructor body runs,
     * because field initializers run first.
     */
    private Properties proxyports = new Properties();

    /**
     * Looks in the property map first, then in the fixed table; a host listed in the property with
     * port 9000 gets 9000. Returns null for an unknown host, so callers must check the result.
     */
    private String getPort(String proxy) {
        if (proxyports.getProperty(proxy) != null) return proxyports.getProperty(proxy);
        // Each of the fifteen built-in hosts maps to one of the four ports offered in the port
        // box.
        if (proxy.equals("203.0.113.7") || proxy.equals("203.0.113.3") || proxy.equals("203.0.113.14") || proxy.equals("203.0.113.1")) return "8080";
        else if (proxy.equals("203.0.113.6") || proxy.equals("203.0.113.5") || proxy.equals("203.0.113.2") || proxy.equals("203.0.113.13")) return "80";
        else if (proxy.equals("203.0.113.4") || proxy.equals("203.0.113.9") || proxy.equals("203.0.113.11") || proxy.equals("203.0.113.15")) return "3128";
        else if (proxy.equals("203.0.113.8") || proxy.equals("203.0.113.10") || proxy.equals("203.0.113.12")) return "6588";
        else return null;
    }

    //class RunnableThread...fuer GUI updaten
    class RunnableThread implements Runnable {
        public void run() {
            // Sets a fixed status text and repaints the output pane when run.
            jTextPaneOutput.setText("Super");

            jTextPaneOutput.repaint();

        }
    }

    private void jTextFieldInputURLActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldInputURLActionPerformed
        startUp();
    }//GEN-LAST:event_jTextFieldInputURLActionPerformed

    private void jButtonGOActionPerformed (java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonGOActionPerformed
        // Same entry point as pressing Enter in the URL field.
        startUp();
    }//GEN-LAST:event_jButtonGOActionPerformed

    /** Exit the Application */
    final void exitForm (java.awt.event.WindowEvent evt) {//GEN-FIRST:event_exitForm
        // Exits the JVM with status 0 when called from the windowClosing listener.
        System.exit(0);
    }//GEN-LAST:event_exitForm

    /**
     * @param args the command line arguments
     */
    public static void main (String args[]) {
        // The constructor builds the components and applies the theme before the window is shown.
        new ZendeDor_2().show();
    }

    private void startUp () {
        // Resetting trynr first means each new request starts its retries again from index 1 of
        // the proxy list.
        trynr = 0;
        String stringurl = jTextFieldInputURL.getText();
        // Replaces the information text; retries in setContentProxy append lines to it.
        jTextPaneOutput.setText("Testing " + stringurl + "\n");
        connectURL (stringurl);
    }

    private void connectURL (String stringurl) {
        try {
            // A malformed address throws here, before either pane changes, and is only printed.
            URL urldefault = new URL(stringurl);
            // The direct load goes first. setContentDefault catches its own IO errors, so the
            // proxy fetch still runs after a direct failure.
            setContentDefault(urldefault);
            

            String proxy = jComboBoxProxy.getSelectedItem().toString();
            // Port text that is not numeric throws NumberFormatException, which the
            // MalformedURLException handler below does not catch.
            int port = Integer.parseInt(jComboBoxPort.getSelectedItem().toString());

            // The full target URL becomes the file part, so the request sent to the proxy host
            // names the absolute target.
            URL urlproxy = new URL ("http",proxy,port,stringurl);

            setContentProxy(urlproxy);
        } catch (MalformedURLException mue) {
            System.out.println(mue.getMessage());
        }
    }

    private void setContentDefault (URL url) {
        try {
            // Loads the URL straight into the DEFAULT pane with no proxy.
            jEditorPaneDefault.setPage(url);
        } catch (IOException ioe) {
            System.out.println(ioe.getMessage());
        }
    }

    /**
     * Static, so shared by every instance of the window. It counts the fallback proxies the
     * current request has tried and is reset by startUp.
     */
    private static int trynr = 0;
    /**
     * The last fallback proxy URL built in setContentProxy.
     */
    URL tryurlproxy;

    private void setContentProxy (URL url) {
        try {
            // setPage starts loading the proxy URL into the pane. The read below fetches the page
            // again, and setText later replaces the pane content with the edited copy.
            jEditorPaneProxy.setPage(url);

            URLConnection urlconn = url.openConnection();
            InputStream is = urlconn.getInputStream();
            InputStreamReader isr = new InputStreamReader(is);
            BufferedReader br = new BufferedReader(isr);
            String code = "";
            String line = br.readLine();
            while (line != null) {
                // Lines are joined with no separator, so the page becomes a single line of text.
                code = code.concat(line);
                line = br.readLine();
            } br.close();
            // doctoring headers for file identification
            code = code.replaceAll("<(head|HEAD|Head)>",
                                            "<head><base href=\""+url.getPath()+"\">");
            
            // Above, url.getPath() of a proxy URL is the target address, because the file part
            // holds the target, so relative links resolve against the target site. Here the lazy
            // (.|\\s)*? spans any characters and removes each script element up to its nearest
            // closing tag.
            String html = code.replaceAll("<(script|SCRIPT|Script).*?>(.|\\s)*?</(script|SCRIPT|Script)>","");
            // The content type must be html before setText for the tags to render rather than
            // appear as text.
            jEditorPaneProxy.setContentType("text/html");
            jEditorPaneProxy.setText(html);
            
            
           

        } catch (IOException ioe) {
            // Any IO failure, from setPage or from the manual read, ends up here.
            System.out.println(ioe.getMessage());

            // Advanced mode never retries. Automatic mode stops once trynr+1 reaches the item
            // count; with 15 entries it tries indexes 1 to 14 and then shows the help text.
            if (jCheckBoxSettings.isSelected() || trynr+1 >= jComboBoxProxy.getItemCount()) jEditorPaneProxy.setText(UserHelp.proxyhelp);
            else { try {
                trynr = trynr+1;
                // Picks the next entry by position without changing the box's selection, so the
                // port box still shows the original choice.
                String tryproxy = jComboBoxProxy.getItemAt(trynr).toString();
                // Every list entry has a port: built-in hosts from the fixed table, and property
                // hosts from proxyports.
                int tryport = Integer.parseInt(getPort(tryproxy));
                // Reuses url.getPath(), which is the target address, so each retry asks for the
                // same page through a different proxy.
                tryurlproxy = new URL ("http",tryproxy,tryport,url.getPath());
                // Appends one status line per retry to the information pane, for example Try 2:
                // Trying Proxy q.
                jTextPaneOutput.setText(jTextPaneOutput.getText()+"Try "+trynr+": Trying Proxy "+tryproxy+"\n");
                // Each failed retry nests one call deeper, with at most one call per list entry.
                setContentProxy(tryurlproxy);
            } catch  (MalformedURLException mue) {
                System.out.println(mue.getMessage());
            }

        }

    }

    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButtonGO;
    /**
     * Its selected state is read by setContentProxy to decide whether to retry other proxies.
     */
    private javax.swing.JCheckBox jCheckBoxSettings;
    /**
     * Read by connectURL on every request; its text must parse as an int.
     */
    private javax.swing.JComboBox jComboBoxPort;
    /**
     * Its model also serves as the retry list that setContentProxy walks by index.
     */
    private javax.swing.JComboBox jComboBoxProxy;
    private javax.swing.JEditorPane jEditorPaneDefault;
    /**
     * Shows the edited proxy page, or UserHelp.proxyhelp after the retries give up.
     */
    private javax.swing.JEditorPane jEditorPaneProxy;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanelCenter;
    private javax.swing.JPanel jPanelDefault;
    private javax.swing.JPanel jPanelInput;
    private javax.swing.JPanel jPanelOutput;
    private javax.swing.JPanel jPanelProxy;
    private javax.swing.JScrollPane jScrollPaneDefault;
    private javax.swing.JScrollPane jScrollPaneOutput;
    private javax.swing.JScrollPane jScrollPaneProxy;
    private javax.swing.JTextField jTextFieldInputURL;
    /**
     * Status area that startUp overwrites and setContentProxy appends to.
     */
    public javax.swing.JTextPane jTextPaneOutput;
    // End of variables declaration//GEN-END:variables


}
