package com.ixvovan.core.models.response;

/**
 * One suggested app (Gson): the image shown and the link opened on click.
 */
public class AppAdResponse {
    public String mImageURL;
    public String mLink;
}
