/*
 * Describes one resource by id, type, URL and size. The four fields marked Expose(deserialize =
 * false) carry local playback and file state, which Gson does not read from JSON when it honors
 * Expose.
 */
package com.mirelia.yijiantong.bean;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class ResourceModel implements Serializable {

    public String resourceId;

    public int resourceType;

    public ResourceProperty properties;

    public long companyId;

    public String resourceUrl;

    public long resourceSize;

    @Expose(deserialize = false)
    public boolean isPlaying;

    @Expose(deserialize = false)
    public String localPath;

    @Expose(deserialize = false)
    public int playDuration;

    @Expose(deserialize = false)
    public long duration;
}
