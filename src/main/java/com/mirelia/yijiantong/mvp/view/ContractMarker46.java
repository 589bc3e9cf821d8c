/*
 * Declares an empty interface that adds a type but no methods.
 */
package com.mirelia.yijiantong.mvp.view;

public interface ContractMarker46 {
}
