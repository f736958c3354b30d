package me.taltenor.effects;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class UpdateCheck {
	private Effects plugin;
	private URL fileurl;
	private String version;
	private String link;
	
	/**
	 * A malformed url only prints a stack trace and leaves fileurl null; construction still
	 * succeeds.
	 */
	public UpdateCheck(Effects plugin, String url){
		this.plugin = plugin;
		try {
			this.fileurl = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Reads the files feed, newest item first, and keeps the newest item's version and link. True
	 * when that version is not the running one; a feed that can't be read prints its stack trace
	 * and gives false.
	 */
	public boolean updateNeeded(){
		try {
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(this.fileurl.toString());
			Element item = (Element) document.getElementsByTagName("item").item(0);
			String title = item.getElementsByTagName("title").item(0).getTextContent();
			this.version = title.substring(title.lastIndexOf('v') + 1);
			this.link = item.getElementsByTagName("link").item(0).getTextContent();
			return !this.version.equals(this.plugin.getDescription().getVersion());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
}
