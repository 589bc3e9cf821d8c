/*
 * Serializable pair of a title and a checked flag, both required by the only constructor;
 * setCheked and setTitle change them afterwards.
 */
package com.mirelia.yijiantong.bean;

import java.io.Serializable;

public class ChangeSizeModel implements Serializable {
    private String title;
    private boolean cheked;
    public ChangeSizeModel(String title, boolean cheked) {
        this.title = title;
        this.cheked = cheked;
    }


    public String getTitle() {
        return title;
    }

    public boolean isCheked() {
        return cheked;
    }

    public void setCheked(boolean cheked) {
        this.cheked = cheked;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
