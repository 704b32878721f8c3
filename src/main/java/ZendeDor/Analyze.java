/*
 * Compares two fetches of the same page. One method turns equal or different response-code strings
 * into a message, ignoring case. The other walks two char arrays position by position, prints a
 * verdict for each index, and finally prints array1's characters at the indexes that differ.
 */
package ZendeDor;

public class Analyze {
    public static String isSameResponseCode(String resCodeStandard, String resCodeProxy){
	if (resCodeStandard.equalsIgnoreCase(resCodeProxy)) return "Both connections returned some content!";
	return "One connection did not respond, might be censored!";
    }
    
    public static void compareCharArrays (char[] array1, char[] array2) {
        int i = array2.length-1;
        System.out.println(i);
        String ss = "";
        for (int j=0; j<=i; j++) {
            if (array1[j]==array2[j]) System.out.println("array1"+j+"=Subba");
            else {
                System.out.println("array1"+j+"=Kagge");
                char[] ch = new char[1];
                ch[0]=array1[j];
                String s = new String(ch);
                ss=ss.concat(s);
            }
        } System.out.println(ss);
    }
}
