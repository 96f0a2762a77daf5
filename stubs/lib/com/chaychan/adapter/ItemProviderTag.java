/*
 * Stand-in for the chat-list library's ItemProviderTag, which no registry serves: written from its
 * callers. It names the view type and the row layout of a BaseItemProvider.
 */
package com.chaychan.adapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ItemProviderTag {
    int viewType();

    int layout();
}
