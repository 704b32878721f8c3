package net.elrotec;

import java.io.IOException;
import java.io.Reader;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.parser.ParserDelegator;

/**
 * Gets the plain text of an HTML-source with Swing's own parser; entities are decoded.
 */
public class Html2Text extends HTMLEditorKit.ParserCallback 
{
	private StringBuffer text = new StringBuffer();

	public void parse(Reader in) throws IOException 
	{
		// The true ignores any charset the page declares, so the reader's own decoding stands.
		new ParserDelegator().parse(in, this, true);
	}

	public void handleText(char[] data, int pos) 
	{
		// Text runs are joined with no separator.
		text.append(data);
	}

	public String getText() 
	{
		return text.toString();
	}
}
