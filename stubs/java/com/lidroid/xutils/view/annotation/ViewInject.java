// Stand-in for xUtils' @ViewInject (no registry serves xUtils): marks a field to be filled with a view by id.
package com.lidroid.xutils.view.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ViewInject {
    int value();

    /** Id of a view to search in first; 0 or not found searches the whole root. */
    int parentId() default 0;
}
