/*
 * Declares RSIEntity, whose only constructor takes a list of OHLCEntity records.
 */
package com.mivirel.app.bean;

import java.util.List;

public class RSIEntity {


    public RSIEntity(List<OHLCEntity> data) {
    }
}
