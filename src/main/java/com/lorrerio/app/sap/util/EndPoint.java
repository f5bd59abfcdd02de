/*
 * Retrofit service for the remote API. Each method POSTs to a path under /sap_api/api and returns
 * an RxJava Single that emits the decoded BaseResponse wrapper or signals an error. Every call
 * except addData sends URL-encoded form fields named by the annotation keys; addData sends a
 * multipart body. Paths start with a slash, so Retrofit resolves them from the host root of its
 * base URL.
 */
package com.lorrerio.app.sap.util;

import com.lorrerio.app.sap.model.BaseResponse;
import com.lorrerio.app.sap.model.BulanData;
import com.lorrerio.app.sap.model.LoginData;
import com.lorrerio.app.sap.model.PegawaiData;
import com.lorrerio.app.sap.model.PekerjaanData;
import com.lorrerio.app.sap.model.PekerjaanItemData;
import com.lorrerio.app.sap.model.PengawasanData;
import com.lorrerio.app.sap.model.TambangData;
import com.lorrerio.app.sap.model.TanggalData;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface EndPoint {

    /**
     * Credentials go in the request body as vuname and vpwd, the same names as the LoginRequest
     * fields.
     */
    @POST("/sap_api/api/LoginApi")
    @FormUrlEncoded
    Single<BaseResponse<LoginData>> login(@Field("vuname") String vuname,
                                          @Field("vpwd") String vpwd);

    @POST("/sap_api/api/HomeTambangApi")
    @FormUrlEncoded
    Single<BaseResponse<List<TambangData>>> tambang(@Field("viduser") String viduser);

    @POST("/sap_api/api/HomeItemListApi")
    @FormUrlEncoded
    Single<BaseResponse<List<PekerjaanData>>> pekerjaan(@Field("viduser") String viduser,
                                                        @Field("vtgl") String vtgl,
                                                        @Field("vidtambang") String idTambang);

    /**
     * Unlike the other list calls, this one names the user field vidpeg and adds vnoid next to
     * vtgl and vidtambang.
     */
    @POST("/sap_api/api/ListPerItemApi")
    @FormUrlEncoded
    Single<BaseResponse<List<PekerjaanItemData>>> pekerjaanItem(@Field("vidpeg") String vidpeg,
                                                                @Field("vnoid") String vnoid,
                                                                @Field("vtgl") String vtgl,
                                                                @Field("vidtambang") String vidtambang);

    @POST("/sap_api/api/ListPegApi")
    @FormUrlEncoded
    Single<BaseResponse<List<PegawaiData>>> pegawai(@Field("viduser") String viduser);

    @POST("/sap_api/api/ListPengawasanItemApi")
    @FormUrlEncoded
    Single<BaseResponse<List<PengawasanData>>> pengawasan(@Field("viduser") String viduser,
                                                          @Field("vtgl") String vtgl,
                                                          @Field("vidtambang") String idTambang);

    /**
     * Int fields such as vth and vbln are form-encoded as their decimal text.
     */
    @POST("/sap_api/api/ListBulanApi")
    @FormUrlEncoded
    Single<BaseResponse<List<BulanData>>> bulan(@Field("viduser") String viduser, @Field("vth") int th);

    @POST("/sap_api/api/ListTglApi")
    @FormUrlEncoded
    Single<BaseResponse<List<TanggalData>>> tanggal(@Field("viduser") String viduser, @Field("vth") int th, @Field("vbln") int bln);

    /**
     * Each map entry becomes a part named by its key. Each MultipartBody.Part is added as given,
     * so file parts must already carry their own form-data name.
     */
    @Multipart()
    @POST("/sap_api/api/AddMultiApi")
    Single<BaseResponse<Object>> addData(@PartMap Map<String, RequestBody> postData,
                                         @Part List<MultipartBody.Part> filePart);

    @POST("/sap_api/api/AddApprovalApi")
    @FormUrlEncoded
    Single<BaseResponse<Object>> approval(@Field("vidpengawasan") String vidpengawasan,
                                                   @Field("vket") String vket,
                                                   @Field("viduser") String viduser);

    /**
     * Targets a record by vidpengawasan, the same key that approval sends.
     */
    @POST("/sap_api/api/HapusDataApi")
    @FormUrlEncoded
    Single<BaseResponse<Object>> hapusPekerjaanItem(@Field("vidpengawasan") String vidpengawasan);
}
