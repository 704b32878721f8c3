package net.elrotec;

import java.io.IOException;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class with static Methods, which relate to plain-text-parsing and selecting. Examples: Getting the
 * plain-text from an HTML-source, or getting a list of Links from an HTML-source.
 */
public class ParserTools 
{
	/**
	 * the text-parser method.
	 * 
	 * Get the plain Text from an HTML-Source. Only the body is used; scripts,
	 * comments and tags are removed before the text is parsed.
	 * 
	 * @param htmlDoc String, which contains a findpage
	 * @return The plain text, or null if parsing failed
	 */
	public static String convertHtml2Text(String htmlDoc)	
	{
		// Find the part between the <BODY> tags.
		Pattern pattern_start = Pattern.compile("<body[^>]*>", Pattern.CASE_INSENSITIVE);
		Matcher matcher_start = pattern_start.matcher(htmlDoc);

		// Find the place where the CloseBody-Tag is
		Pattern pattern_end = Pattern.compile("</body>", Pattern.CASE_INSENSITIVE);
		Matcher matcher_end = pattern_end.matcher(htmlDoc);

		// If we found them, keep only the body content
		if(matcher_start.find() && matcher_end.find())
		{
			// If either body tag is missing, the whole document is used. The first </body>
			// anywhere is taken as the end.
			htmlDoc = htmlDoc.substring(matcher_start.end(), matcher_end.start());
		}

		/* REMOVE SCRIPTS */
		// each script block is replaced by a space
		pattern_start = Pattern.compile("<SCRIPT[^>]*>", Pattern.CASE_INSENSITIVE);
		matcher_start = pattern_start.matcher(htmlDoc);
		pattern_end = Pattern.compile("</SCRIPT>", Pattern.CASE_INSENSITIVE);
		matcher_end = pattern_end.matcher(htmlDoc);

		// Both matchers are rebuilt after every cut because their indices refer to the old string.
		// Scanning stops at the first <script> with no closing tag after it.
		while (matcher_start.find() && matcher_end.find(matcher_start.end())) {
			// The space keeps the words on each side of the removed block apart.
			htmlDoc = htmlDoc.substring(0, matcher_start.start()) + " "
					+ htmlDoc.substring(matcher_end.end(), htmlDoc.length());

			matcher_end = pattern_end.matcher(htmlDoc);
			matcher_start = pattern_start.matcher(htmlDoc);
		}
		
		/* REMOVE COMMENTS */
		pattern_start = Pattern.compile("<!--", Pattern.CASE_INSENSITIVE);
		matcher_start = pattern_start.matcher(htmlDoc);
		pattern_end = Pattern.compile("-->", Pattern.CASE_INSENSITIVE);
		matcher_end = pattern_end.matcher(htmlDoc);

		while (matcher_start.find() && matcher_end.find(matcher_start.end())) {			
			htmlDoc = htmlDoc.substring(0, matcher_start.start()) + " "
					+ htmlDoc.substring(matcher_end.end(), htmlDoc.length());

			matcher_end = pattern_end.matcher(htmlDoc);
			matcher_start = pattern_start.matcher(htmlDoc);
		}

		// remove all remaining tags by splitting at them
		Pattern pattern_tag = Pattern.compile("<[^>]*>",Pattern.CASE_INSENSITIVE);
		// split drops trailing empty pieces. Joining with spaces keeps text from adjacent tags
		// apart, e.g. "a<b>c" gives "a c ".
		String[] texts = pattern_tag.split(htmlDoc);
			
		htmlDoc = "";
		for (int i = 0; i < texts.length; i++) 
		{
			htmlDoc += texts[i] + " ";
		}
		
		// slashes are replaced so that words around them stay separated
		htmlDoc = htmlDoc.replaceAll("/", " ");

		/* CONVERT TO PLAIN TEXT */		
		StringReader in = new StringReader(htmlDoc);

		Html2Text parser = new Html2Text();
		try {
			parser.parse(in);
			
			in.close();
			return (parser.getText());
		} catch (IOException e) {
			return null;
		}
	}
	
	
	/**
	 *	get the titles content
	 * @param String htmlDoc
	 * @return String
	  */
	public static String getTitle(String htmlDoc)
	{
		// Find the open and endtitle-Tag
		Pattern pattern_start = Pattern.compile("<title>", Pattern.CASE_INSENSITIVE);
		Matcher matcher_start = pattern_start.matcher(htmlDoc);
		Pattern pattern_end = Pattern.compile("</title>", Pattern.CASE_INSENSITIVE);
		Matcher matcher_end = pattern_end.matcher(htmlDoc);
		
		String htmlDocTemp = "";
		
		// If we found them... cut the title-tags
		while(matcher_start.find() && matcher_end.find())
		{
			htmlDocTemp += htmlDoc.substring(matcher_start.end(), matcher_end.start());
		}
		
		return htmlDocTemp;	
	}
	
	
	/**
	 * retrieve the content of a meta tag from a findpage. Keywords are split
	 * at commas.
	 * 
	 * @param myMeta String the meta-name we want to find. Example: "description".
	 * @param htmlDoc string we want to search
	 * @return String[] containing all metadata-contents
	 */
	public static String[] getMetaData(String myMeta, String htmlDoc)
	{
		// matches e.g. <META NAME="description" CONTENT="
		Pattern pattern_start = Pattern.compile("<META[^>]*((((NAME=\")|(http-equiv=\"))" + myMeta + "\"[^>]*)|(CONTENT=\"))((NAME=\"" + myMeta + "\"[^>]*)|(CONTENT=\"))",Pattern.CASE_INSENSITIVE);
		Matcher matcher_start = pattern_start.matcher(htmlDoc);
		Pattern pattern_end = Pattern.compile("<META[^>]*((NAME=\")|(http-equiv=\"))" + myMeta + "\"[^>]*CONTENT=\"[^\"]*\"",Pattern.CASE_INSENSITIVE);
		Matcher matcher_end = pattern_end.matcher(htmlDoc);
		
		String htmlDocTemp = "";
		
		while(matcher_start.find() && matcher_end.find())
		{
			// the content up to the closing quote of CONTENT
			htmlDocTemp += htmlDoc.substring(matcher_start.end(), matcher_end.end()-1);
		}
		
		htmlDocTemp = ParserTools.convertHtml2Text(htmlDocTemp);
		
		String[] metaArray = null;
		// split(",") does not trim, so spaces after commas stay in the keywords. Any other name
		// gives a one-element array.
		if(myMeta.equals("keywords") )
			metaArray = htmlDocTemp.split(",");
		else
		{
			metaArray = new String[1];
			metaArray[0] = htmlDocTemp;
		}
		
		return metaArray;
	}
	

	/**
	 * This method retrieves all Links that are actually in this findpage.
	 * 
	 * @param htmlDoc Wellformed XHTML, which contains a findpage
	 * @param baseURL The base url of a start page.
	 * @return Vector containing a Linkdata object for each link found
	 */
	public static Vector getLinks(String htmlDoc, URL baseURL) 
	{
		String htmlDocTemp = "";
		// Only a or area tags followed by a space match, so a bare <a> is never seen.
		Pattern pattern_start = Pattern.compile("<(a |area )[^>]*>", Pattern.CASE_INSENSITIVE);
		Matcher matcher_start = pattern_start.matcher(htmlDoc);
		
		// <a name="..."> for the name
		Pattern pattern_name_finder = Pattern.compile("name=\"[^\"]*\"", Pattern.CASE_INSENSITIVE);
		Matcher matcher_name_finder = pattern_name_finder.matcher(htmlDocTemp);

		// <a title="..."> for the link title
		Pattern pattern_titel_finder = Pattern.compile("title=\"[^\"]*\"", Pattern.CASE_INSENSITIVE);
		Matcher matcher_titel_finder = pattern_titel_finder.matcher(htmlDocTemp);
		
		Vector myLinks = new Vector();
		Linkdata myLink = null;

		int position = 0;

		//plain href to a text
		String temp_linktext = "";
		String base = "";
		
		{
			// a <base href="..."> tag replaces the base url
			position = htmlDoc.indexOf("<base ");
			if (position > 0) 
			{
				base = htmlDoc.substring(position);
				// cut to the end of the tag
				base = base.substring(0, base.indexOf(">") + 1);
				// just the first href
	
				int p = base.toLowerCase().indexOf("href=");
				if (p < 0)
					base = null;
				else
				{
					p += 5;
					int q = -1;
					if (base.charAt(p) == '"') 
					{
						p++;
						q = base.indexOf('"', p);
					}
					else if (base.charAt(p) == '\'') 
					{
						p++;
						q = base.indexOf('\'', p);
					}
					else 
					{
						q = base.indexOf(' ', p);
						int q2 = base.indexOf('>', p);
	
						// An unquoted value ends at the earlier of the next space or '>', e.g.
						// href=x.html> gives x.html.
						if (Math.min(q, q2) < 0 && Math.max(q, q2) >= 0)
							q = Math.max(q, q2);
						q = Math.min(q, q2);
					}
	
					if (q < 0)
						base = null;
					else 
					{
						base = base.substring(p, q);
						try {
							// A relative base href is resolved against the passed baseURL.
							baseURL = new URL(baseURL, base);
						} catch (MalformedURLException e) {
							// keep the previous baseURL
							e.printStackTrace();
						}
					}
				}
			}
		}
		
		while(matcher_start.find())
		{
			myLink = new Linkdata();
						
			//either link or area:
			
			position = htmlDoc.substring(matcher_start.start(), matcher_start.end()).toLowerCase().indexOf ("<area ");
			if(position>-1)
			{
				//its an imagemap, an <area /> knot. There can't be any content between the tags.
				myLink.setType(3);
				// Only the area tag itself is searched for name, title and href.
				htmlDocTemp = htmlDoc.substring(matcher_start.start(), matcher_start.end());				
			} 
			else
			{
				// the link text is between the <a> tag and </a>
				position = htmlDoc.toLowerCase().indexOf("</a>",matcher_start.end());
				// an <a> tag without </a> has no link text
				if (position < 0) position = matcher_start.end();
				temp_linktext = htmlDoc.substring(matcher_start.end(),position); 
				
				if (temp_linktext != null)  {
					myLink.setLinktext(convertHtml2Text(temp_linktext));
				}
			
				// The "<img" test is case-sensitive.
				if (myLink.getLinktext().equals("") && temp_linktext.indexOf("<img") > -1)
					// image-link
					myLink.setType(2);
					
				else if (!myLink.getLinktext().equals("")) {
					myLink.setType(1);
				} 
				else {
					// <a name="XX"> ... </a> Normally this would be a target.
					// In some rare cases, we also can have a link without
					// text.
					myLink.setType(4);
				}
								
				//get to the end + 4 </a>
				htmlDocTemp = htmlDoc.substring(matcher_start.start(), Math.min(position+4, htmlDoc.length()));
			}
			
			// get the name of the link
			matcher_name_finder = pattern_name_finder.matcher(htmlDocTemp);
			
			if(matcher_name_finder.find())
				myLink.setName(htmlDocTemp.substring(matcher_name_finder.start()+6, matcher_name_finder.end()-1));
			
			//find titles of links (tool tips) and get them into our linkstructure
			matcher_titel_finder = pattern_titel_finder.matcher(htmlDocTemp);

			if(matcher_titel_finder.find())
				myLink.setTitel(htmlDocTemp.substring(matcher_titel_finder.start()+7, matcher_titel_finder.end()-1 ));
			
			//now search for the the href link>
			int p = htmlDocTemp.toLowerCase().indexOf("href=");
			// A tag without href is never added to the result, so pure anchor targets are not
			// returned.
			if (p < 0)
			{
				myLink.setUrl(null); //href was not set -> it's a anchor....
				continue;
			}

			p += 5;
			int q = -1;
			if (htmlDocTemp.charAt(p) == '"') 
			{
				p++;
				q = htmlDocTemp.indexOf('"', p);
			}
			else if (htmlDocTemp.charAt(p) == '\'') 
			{
				p++;
				q = htmlDocTemp.indexOf('\'', p);
			}
			else 
			{ // guess that it's a close as a space
				q = htmlDocTemp.indexOf(' ', p);

				int q2 = htmlDocTemp.indexOf('>', p);
				if (Math.min(q, q2) < 0 && Math.max(q, q2) >= 0)
					q = Math.max(q, q2);

				q = Math.min(q, q2);
			}
			// break stops the whole scan, so links after this one are not returned.
			if (q < 0)
			{
				myLink.setUrl(null);
				break;
			}

			htmlDocTemp = htmlDocTemp.substring(p, q);	
			URL tempURL = null;
			
			try {
				tempURL = new URL(baseURL,htmlDocTemp); //base und relative werden hier korrekt zusammengefügt	
				
			 	p = htmlDocTemp.indexOf('#');
			 	// only an anchor on this page
				if (p == 0)
				{
					myLink.setUrl(baseURL.toString() + htmlDocTemp);
					myLink.setInternal(true);
					myLink.setAnchor(true);
					myLinks.add(myLink);
					
					continue;
				}
				if (p > 0)
				{
					// URL.equals also compares the fragment, and may resolve host names over the
					// network.
					if (tempURL.equals(baseURL)) {
						myLink.setUrl(htmlDocTemp);
						myLink.setInternal(true);
						myLink.setAnchor(true);
						myLinks.add(myLink);

						continue;
					} else {
						// a fragment on this host is internal, not outbound
						if (tempURL.getHost().equals(baseURL.getHost()))
							myLink.setInternal(true);
						else
							myLink.setOutbound(true);
						myLink.setAnchor(true);
						myLink.setUrl(tempURL.toString());
						myLinks.add(myLink);
	
						continue;
					}					
				} else {
					// another host: either a mailto-Link or an outbound link
					if (!tempURL.getHost().equals(baseURL.getHost()))
					{
						if (htmlDocTemp.toLowerCase().startsWith("mailto:")) {			
							myLink.setUrl(htmlDocTemp.toLowerCase());
							myLink.setMailto(true);
							myLinks.add(myLink);
	
							continue;
						} else {
							myLink.setOutbound(true);
							myLink.setUrl(tempURL.toString());
							myLinks.add(myLink);
	
							continue;
						}
					}
				}
					
					if (tempURL.equals(baseURL))
						myLink.setUrl(baseURL.toString()); // is the same page
				
				// same host: internal link
				myLink.setInternal(true);
					
				myLink.setUrl(tempURL.toString()); 
				myLinks.add(myLink);
				
			} catch (MalformedURLException e) {
				// links with an invalid url are skipped
			}
		}
			
		return myLinks;
	}

}
