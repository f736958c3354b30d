package me.taltenor.effects;

import java.net.MalformedURLException;
import java.net.URL;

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
	
	// This build has no working update check; every call fails.
	public boolean updateNeeded(){
		throw new Error("Unresolved compilation problem: \n\tdocument cannot be resolved\n");
	}
}
