package com.talletia.iptvclient.android.mobile.vod.fragment;

/**
 * The programme a series page plays (the series or one of its episodes), with the codes that
 * the box's (DLNA) play address names.
 */
class SeriesProgramInfo {
    private final String contentId;
    private final String programType;
    private final String columnId;

    SeriesProgramInfo(String contentId, String programType, String columnId) {
        this.contentId = contentId == null ? "" : contentId;
        this.programType = programType == null ? "" : programType;
        this.columnId = columnId == null ? "" : columnId;
    }

    /** A VOD's asset is its content. */
    String getAssetId() {
        return contentId;
    }

    /** No product is chosen on the detail page. */
    String getProductId() {
        return "";
    }

    String getContentId() {
        return contentId;
    }

    String getProgramType() {
        return programType;
    }

    /** A VOD has no physical channel. */
    String getPhysicalChannelId() {
        return "";
    }

    String getColumnId() {
        return columnId;
    }
}
