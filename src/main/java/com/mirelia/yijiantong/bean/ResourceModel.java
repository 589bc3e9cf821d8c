package com.mirelia.yijiantong.bean;

import b.g.a.v.a_2;

import java.io.Serializable;

public class ResourceModel implements Serializable {

    public String resourceId;

    public int resourceType;

    public ResourceProperty properties;

    public long companyId;

    public String resourceUrl;

    public long resourceSize;

    /**
     * The annotated fields below hold local playback state (playing flag, local path, durations)
     * next to the server-supplied fields above.
     */
    @a_2(deserialize = false)
    public boolean isPlaying;

    @a_2(deserialize = false)
    public String localPath;

    @a_2(deserialize = false)
    public int playDuration;

    @a_2(deserialize = false)
    public long duration;
}
