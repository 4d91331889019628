/*
 * Represents a code with its label, level and group, fixed at construction, plus a settable tag
 * and note; equals and hashCode compare entries by code and label.
 */
package com.talletia.iptvclient.android.common.javabean.models;

public class CodeEntry {
	private String tag;
	private String code;
	private String label;
    private String note;
	private String level;
	private String group;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCode() {
		return code;
	}

    public void setNote(String note) {
        this.note=note;

    }

    public String getLabel() {
		return label;
	}

	public String getGroup() {
		return group;
	}

    public String getNote() {
        return note;
    }

    public String getLevel() {
		return level;
	}

	public CodeEntry(String code, String label, String level, String group) {
		this.code = code;
		this.label = label;
		this.level = level;
		this.group = group;
	}

	@Override
	public boolean equals(Object obj) {
		// Two entries are equal only when both are exactly CodeEntry, their codes hash alike, and
		// their labels match; level, group, tag and note are ignored.
		if (obj == null || !obj.getClass().equals(getClass())
				|| obj.hashCode() != hashCode()) {
			return false;
		}
		return ((CodeEntry) obj).label.equals(label);
	}

	@Override
	public int hashCode()
	{
		// Based on code alone, so code must be non-null before the entry is hashed or compared.
		return code.hashCode();
	}
}
