package net.elrotec;

/**
 * This class is needed to create an object of a certain link, containing all relevant data to this link.
 */
public class Linkdata 
{
	/**
	 * the url of this link.
	 */
	private String url = "";
	/**
	 * the text of the clickable Link. Example: In the Web-page: Shop!, this variable holds "Shop!"
	 */
	private String linktext = "";
	/**
	 * the title of this link. This is the text that shows as a tool-tip.
	 */
	private String titel = "";
	/**
	 * the name of the anchor/target.
	 */
	private String name = "";
	/**
	 * The Link-type. This can be one of the following: 1 : link 2 : Picture
	 * 3 : Imagemap 4 : Zero-length-link. TODO maybe we should define this with a 
	 * enumeration.
	 */
	private int type = -1;
	/**
	 * is this link is internal. This flag is set true, if the host-portion of this link is
	 *  equal to the host-portion of our start-url.
	 */
	private boolean internal;
	/**
	 * flag showing, whether this link is an outbound link. Outbound means, that
	 *  the host-portion of the url to this link refers to another host.
	 */
	private boolean outbound;
	
	/**
	 * flag showing, whether this link is a link to a email address.
	 */
	private boolean mailto;
	
	/**
	 * whether this link is an anchor. 
	 */
	private boolean anchor;

	/**
	 * flag showing, whether this link is an anchor.
	 * @return anchor
	 */
	public boolean isAnchor() 
	{
		// True whenever the href contains '#', whether the target is on this page or another.
		return anchor;
	}
	/**
	 * flag showing, whether this link is internal.
	 * @return internal
	 */
	public boolean isInternal() 
	{
		return internal;
	}

	/**
	 * flag showing, whether this link is a mailto, whether it points to a email-address.
	 * @return mailto
	 */
	public boolean isMailto() 
	{
		return mailto;
	}
	
	/**
	 * the name of the anchor-target.
	 * @return name
	 */
	public String getName() 
	{
		// Taken from the name attribute as written, between the quotes, with no entity decoding.
		return name;
	}

	/**
	 * the flag showing, whether this link is outbound. An outbound link is the opposite 
	 * of an internal link. It is a link refering to an host, different to our start-host.
	 * @return outbound
	 */
	public boolean isOutbound() 
	{
		// Not simply !isInternal(): getLinks sets neither flag on mailto links, so both can be
		// false.
		return outbound;
	}

	/**
	 * the title of this link. This is the tool-tip text of this link.
	 * @return titel
	 */
	public String getTitel() 
	{
		return titel;
	}
	
	/**
	 * the type of this link (1 : link, 2 : Picture, 3 : Imagemap, 4 : Zero-length-link).
	 * @return type
	 */
	public int getType() 
	{
		return type;
	}

	/**
	 * the url of this link. 
	 * @return url
	 */
	public String getUrl() 
	{
		// For mailto links this is the href text lower-cased, not a resolved URL. For a same-page
		// "#..." href it is the base URL text plus that fragment.
		return url;
	}
	
	/**
	 * flag indicating whether this link is an anchor.
	 * @param anchor
	 */
	public void setAnchor(boolean anchor) 
	{
	        this.anchor = anchor;
	}
	
	/**
	 * setting the flag internal.
	 * @param internal flag telling, if the link is internal. (according to the start-url).
	 */
	public void setInternal(boolean internal) 
	{
		this.internal = internal;
	}
	
	/**
	 * flag defining, whether the link is a mailto-link.
	 * @param mailto flag telling, if the link is a mailto-link.
	 */
	public void setMailto(boolean mailto) 
	{
		this.mailto = mailto;
	}
	
	/**
	 * set the name of this link. The name is the anchor-name of -this- anchor as target.
	 * @param name The name of the anchor.
	 */
	public void setName(String name) 
	{
		// No null check: null replaces the "" default, and getName() then returns null.
		this.name = name;
	}
	
	/**
	 * set the flag of outbound-links. True, if the link is outbound with respect to the start-url.
	 * @param outbound the flag, true if outbound.
	 */
	public void setOutbound(boolean outbound) 
	{
		this.outbound = outbound;
	}

	/**
	 * here, you can set a title for this specific link (which shows up as a tooltip of the link).
	 * @param titel The Title of this link.
	 */
	public void setTitel(String titel) 
	{
		this.titel = titel;
	}
	
	/**
	 * the type of this link.
	 * @param type one integer (1 : link, 2 : Picture, 3 : Imagemap, 4 : Zero-length-link).
	 */
	public void setType(int type) 
	{
		// No range check: any int is stored. The default -1 stays only if the type is never set.
		this.type = type;
	}
	
	/**
	 * the url of this link.
	 * @param url  The url of this link... Which linked site should be called by following this link.
	 */
	public void setUrl(String url) 
	{
		this.url = url;
	}

	/**
	 * the simple text of the link. The visible part.
	 * @return the link-text
	 */
	public String getLinktext() 
	{
		return linktext;
	}
	
	/**
	 * the simple text of the link. The link-text is the visible part of it.
	 * @param linktext the name of the link
	 */
	public void setLinktext(String linktext) 
	{
		// Stores whatever is passed. getLinks sets the link text before deciding the type, and the
		// type depends on whether it is empty.
		this.linktext = linktext;
	}
}
