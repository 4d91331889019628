/*
 * Mutable holder for six string values, each read and written through a getter and setter with no
 * checks, so any of them stays null until set.
 */
package com.video.androidsdk.cast.bean.service.bookmark;

public class response {
	
	/**
	 * Fields are package-private, so code in this package can read or write them directly without
	 * the accessors.
	 */
	String returncode;
	String errormsg;
	String bookmarkname;
	String breakpoint;
	String user;
	String bookmarktype;
	
	
	public String getReturncode() {
		return returncode;
	}

	public void setReturncode(String returncode) {
		this.returncode = returncode;
	}

	public String getErrormsg() {
		return errormsg;
	}

	public void setErrormsg(String errormsg) {
		this.errormsg = errormsg;
	}

	public String getBookmarkname() {
		return bookmarkname;
	}

	public void setBookmarkname(String bookmarkname) {
		this.bookmarkname = bookmarkname;
	}

	public String getBreakpoint() {
		return breakpoint;
	}

	public void setBreakpoint(String breakpoint) {
		this.breakpoint = breakpoint;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getBookmarktype() {
		return bookmarktype;
	}

	public void setBookmarktype(String bookmarktype) {
		this.bookmarktype = bookmarktype;
	}

	
	

}
