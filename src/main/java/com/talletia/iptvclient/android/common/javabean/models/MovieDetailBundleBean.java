/*
 * Keys shared by the code that builds and the code that reads movie and series detail-page
 * arguments.
 */
package com.talletia.iptvclient.android.common.javabean.models;

/**
 * Argument keys of the movie/series detail pages.
 */
public class MovieDetailBundleBean {

    public static final String MOVIE_BUNDLEPARAMS_PROGRAMCODE = "ProgramCode";
    public static final String MOVIE_BUNDLEPARAM_COLUMNCODE = "ColumnCode";
    public static final String MOVIE_BUNDLEPARAM_RECOMMENDTYPE = "RecommendType";
}
