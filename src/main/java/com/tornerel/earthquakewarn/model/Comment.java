/*
 * Holds one comment on a help request, the commenter's name and the text; both fields are
 * read-only.
 */
package com.tornerel.earthquakewarn.model;

/**
 * 求助的评论
 */
public class Comment {

	private String userName; // 评论人
	private String comment; // 评论内容

	public String getUserName() {
		return userName;
	}

	public String getComment() {
		return comment;
	}
}
