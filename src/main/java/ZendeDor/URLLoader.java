/*
 * Fetches one URL directly and then through a proxy into a shared two-slot array, which getContent
 * returns and overwrites on every call. It then strips scripts and adds a base tag after each head
 * tag, so relative links resolve against the target.
 */
package ZendeDor;

public class URLLoader {
    private static String[] contents = new String[2];
    
    public static String[] getContent (String theUrl, String theProxy, int thePort) {
        Connection.connect(theUrl);
        contents[0] = Connection.html;
        Connection.connect(theUrl, theProxy, thePort);
        contents[1] = Connection.html;
        simplifyCode(theUrl);
        return contents;
    }
    
    
    private static void simplifyCode(String theUrl) {
        for (int i=0; i<contents.length; i++) {
            contents[i] = contents[i].replaceAll("(?s)<(script|SCRIPT|Script).*?>.*?</(script|SCRIPT|Script)>","");
            contents[i] = contents[i].replaceAll("<(head|HEAD|Head)>","<head><base href=\""+theUrl+"\">");   
        }         
    }
}
