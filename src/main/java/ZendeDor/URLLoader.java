package ZendeDor;

public class URLLoader {
    private static String[] contents = new String[2];
    
    public static String[] getContent (String theUrl) {
        simplifyCode(theUrl);
        return contents;
    }
    
    
    private static void simplifyCode(String theUrl) {
        for (int i=0; i<contents.length; i++) {
            contents[i] = contents[i].replaceAll("<(script|SCRIPT|Script).*?>(.|\\s)*?</(script|SCRIPT|Script)>","");
            contents[i] = contents[i].replaceAll("<(head|HEAD|Head)>","<head><base href=\""+theUrl+"\">");   
        }         
    }
}
