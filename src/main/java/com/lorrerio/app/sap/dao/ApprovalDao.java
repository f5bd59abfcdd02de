/*
 * Storage operations for approval records: insert, update, delete by id, and an observable list of
 * them all.
 */
package com.lorrerio.app.sap.dao;

import com.lorrerio.app.sap.model.ApprovalData;

import io.reactivex.Flowable;

import java.util.List;

public interface ApprovalDao
{
    void add(ApprovalData data);
    void update(ApprovalData data);
    void delete(int idDelete);
    Flowable<List<ApprovalData>> findAll();
}
