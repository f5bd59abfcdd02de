/*
 * Storage operations for input records: add, update, delete by id, list all, and list them
 * filtered by date, item, user, unit and tambang keys.
 */
package com.lorrerio.app.sap.dao;

import com.lorrerio.app.sap.model.InputData;

import io.reactivex.Flowable;

import java.util.List;

public interface PekerjaanItemDao
{
    void add(InputData data);
    void update(InputData data);
    void delete(int idDelete);
    Flowable<List<InputData>> findAll();
    Flowable<List<InputData>> findByUser(String dateKey,String itemKey,String userKey,String unitKey,String tambangKey);
}
