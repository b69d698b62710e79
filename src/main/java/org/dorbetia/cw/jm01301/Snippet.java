/*
 * Holds the stored details of one code snippet, and the constructor and every setter reject null
 * for each field. It is Serializable so that DatabaseManager can write and read whole lists of
 * snippets with Java object streams.
 */
package org.dorbetia.cw.jm01301;

import java.io.Serializable;
import java.util.Date;

/* The following class handles all of the various details that are stored about individual snippets
 * 
 * */

public class Snippet implements Serializable{

	/**
	 * A fixed value lets files written earlier still be read. If a stored file's value differs,
	 * reading throws an IOException, and loadFromDatabase then starts with an empty list and moves
	 * the file to a .bak name.
	 */
	private static final long serialVersionUID = -4486193872918175533L;

	private String title = null;
	private String code = null;
	private String description = null;
	private String language = null;
	private Date dateCreated = null;
	private String tags = null;

	//All snippet creation parameters are mandatory
	public Snippet(String title, String code, String description, String language, Date dateCreated, String tags){
		// Checks run in parameter order, so with several nulls the message names the first one,
		// title before code and so on. Empty strings pass.
		if (title != null) this.title = title;
		else throw new IllegalArgumentException("Title cannot be null");

		if (code != null) this.code = code;
		else throw new IllegalArgumentException("Code cannot be null");

		if (description != null) this.description = description;
		else throw new IllegalArgumentException("Description cannot be null");

		if (language != null) this.language = language;
		else throw new IllegalArgumentException("Language cannot be null");

		if (dateCreated != null) this.dateCreated = dateCreated;
		else throw new IllegalArgumentException("DateCreated cannot be null");

		if (tags != null) this.tags = tags;
		else throw new IllegalArgumentException("Tags cannot be null");
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		if (title != null) this.title = title;
		else throw new IllegalArgumentException("Title cannot be null");
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		if (code != null) this.code = code;
		else throw new IllegalArgumentException("Code cannot be null");
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		if (description != null) this.description = description;
		else throw new IllegalArgumentException("description cannot be null");
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		if (language != null) this.language = language;
		else throw new IllegalArgumentException("Language cannot be null");
	}

	/**
	 * No setter exists, so the date is fixed at creation. The returned Date is the stored object
	 * itself.
	 */
	public Date getDateCreated() {
		return dateCreated;
	}

	public void setTags(String tags) {
		if (tags != null) this.tags = tags;
		else throw new IllegalArgumentException("tags cannot be null");
	}

	public String getTags() {
		return tags;
	}
}
