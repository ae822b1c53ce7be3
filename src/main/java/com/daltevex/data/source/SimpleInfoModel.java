package com.daltevex.data.source;

import com.daltevex.data.DataModel;

import java.io.Serializable;

/**
 * The model of an InfoScope file (InfoModel.ser): the data it shows.
 */
public class SimpleInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    private DataModel dataModel;

    public SimpleInfoModel(DataModel dataModel) {
        this.dataModel = dataModel;
    }

    public DataModel getDataModel() {
        return dataModel;
    }
}
