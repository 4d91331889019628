/*
 * Holds the details of one program, such as code, name, type, image, description, url and
 * duration, plus a type, content code, column code, mix number and poster kept apart from them. It
 * does no parsing and is not Serializable; every field is null until its setter runs.
 */
package com.talletia.iptvclient.android.common.javabean;

public class ProgramInfoBean {

	private String programCode;
	private String programName;
	private String programType;
    private String programImage;
    private String programDesc;
    private String programUrl;
    private String programDuration;

	public String getProgramCode() {
		return programCode;
	}

	public void setProgramCode(String programCode) {
		this.programCode = programCode;
	}


	public String getProgramName() {
		return programName;
	}

	public void setProgramName(String programName) {
		this.programName = programName;
	}

	public String getProgramType() {
		return programType;
	}

	public void setProgramType(String programType) {
		this.programType = programType;
	}

    public String getProgramImage() {
        return programImage;
    }

    public void setProgramImage(String programImage) {
        this.programImage = programImage;
    }

    public String getProgramDesc() {
        return programDesc;
    }

    public void setProgramDesc(String programDesc) {
        this.programDesc = programDesc;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public void setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
    }

    public String getProgramDuration() {
        return programDuration;
    }

    public void setProgramDuration(String programDuration) {
        this.programDuration = programDuration;
    }

    /**
     * These fields are separate from the program fields above; type is not programType.
     */
    private String type;
    private String contentCode;
    private String columnCode;
    private String mixNo;
    private String poster;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns contentCode, the value given to setContentCode; there is no separate channel field.
     */
    public String getChannelCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public String getColumnCode() {
        return columnCode;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    public String getMixNo() {
        return mixNo;
    }

    public void setMixNo(String mixNo) {
        this.mixNo = mixNo;
    }

    /**
     * Returns the value given to setPoster.
     */
    public String getPosterName() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    /**
     * getName and setName read and write programName, the same field as getProgramName and
     * setProgramName, so either setter replaces the value set by the other.
     */
    public String getName() {
        return programName;
    }

    public void setName(String name) {
        this.programName = name;
    }
}
