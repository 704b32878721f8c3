/*
 * Fetches a URL, either directly or through an HTTP proxy, and leaves the page text, with script
 * blocks removed, in the shared static html field. Each connect call clears html first, so after a
 * failed fetch it stays empty and the error is only printed. Callers must read html right after
 * each call, because the next call overwrites it.
 */
package ZendeDor;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

public class Connection {
    public static String html;
    
    public static void connect(String theUrl) {
        html = "";
        try {
            read(new URL(theUrl));
        }	catch (IOException ioe){
            System.out.print("IO Exception: ");
            System.out.println(ioe.getMessage());
        }
    }
    
    public static void connect(String theUrl, String theProxy, int thePort) {
        html = "";
        try {
            URL urlProxy = new URL ("http", theProxy, thePort, theUrl);
            read(urlProxy);
        }	catch (IOException ioe){
            System.out.print("IO Exception Proxy: ");
            System.out.println(ioe.getMessage());
        }
   }
    
    private static void read(URL url) throws IOException {
            URLConnection urlconn = url.openConnection();
            InputStream instr = urlconn.getInputStream();
            InputStreamReader isr = new InputStreamReader(instr);
            BufferedReader br = new BufferedReader(isr);
            String code = "";
            String line = br.readLine();
            while (line != null) {  
                code = code.concat(line).concat("\n");  
                line = br.readLine();    
            }   br.close(); 
            // (?s) lets the dot match newlines, so script blocks spanning several lines are
            // removed; the lazy .*? stops each match at the nearest closing tag.
            html = code.replaceAll("(?s)<(script|SCRIPT|Script).*?>.*?</(script|SCRIPT|Script)>","");
    }
    
}
