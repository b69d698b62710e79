package org.dorbetia.cw.jm01301;

import java.util.Date;

/* The following class is one row of the snippet list in the main window. It points back at its
 * snippet by the snippet's position in the list of snippets
 * 
 * */

public class ResultItem {

	private int snippetIndex;
	private String title;
	private String language;
	private Date dateCreated;

	public ResultItem(int snippetIndex, String title, String language, Date dateCreated){
		this.snippetIndex = snippetIndex;
		this.title = title;
		this.language = language;
		this.dateCreated = dateCreated;
	}

	public int getSnippetIndex() {
		return snippetIndex;
	}

	public void setSnippetIndex(int snippetIndex) {
		this.snippetIndex = snippetIndex;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public Date getDateCreated() {
		return dateCreated;
	}

	public void setDateCreated(Date dateCreated) {
		this.dateCreated = dateCreated;
	}

	//The snippet list has no cell renderer, so each row shows this text
	@Override
	public String toString() {
		return title;
	}
}
