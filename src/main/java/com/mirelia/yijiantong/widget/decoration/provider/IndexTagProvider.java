/*
 * Supplies the tag text that groups list rows under headers.
 */
package com.mirelia.yijiantong.widget.decoration.provider;

/**
 * Gives the index tag (e.g. the first letter) of the list row at a position.
 */
public interface IndexTagProvider {
    String getIndexTag(int position);
}
