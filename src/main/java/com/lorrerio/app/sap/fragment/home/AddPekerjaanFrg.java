/*
 * Collects one entry into an InputData record. onCreateView seeds the record from the "data" and
 * "tambang" JSON arguments and the stored login, and the two spinners and the text field then
 * write straight into that shared model as the user changes them. Photos come back from the
 * cropper through onActivityResult, are copied into the app directory and are kept in fotoList as
 * (timestamp, path) pairs that FotoAdapter shows. sendData copies those pairs into the model's
 * numbered photo fields, needs a location fix, and passes the model to the host listener. update
 * clears the form whenever the fragment is visible.
 */
package com.lorrerio.app.sap.fragment.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrerio.app.sap.R;
import com.lorrerio.app.sap.adapter.FotoAdapter;
import com.lorrerio.app.sap.model.InputData;
import com.lorrerio.app.sap.model.LoginData;
import com.lorrerio.app.sap.model.PekerjaanData;
import com.lorrerio.app.sap.model.TambangData;
import com.lorrerio.app.sap.util.Constant;
import com.lorrerio.app.sap.util.DialogUtils;
import com.lorrerio.app.sap.util.FileUtil;
import com.lorrerio.app.sap.util.LocationUtil;
import com.lorrerio.app.sap.util.PermissionUtil;
import com.lorrerio.app.sap.util.Pref;
import com.lorrerio.app.sap.util.SystemUtil;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;
import rebus.permissionutils.PermissionUtils;

public class AddPekerjaanFrg extends BaseHomeFragment {

    /**
     * Each spinner stores the index of the chosen entry in the model, so the first string maps to
     * 0 and the second to 1.
     */
    String[] itemFisik={"Ada","Tidak Ada"};
    String[] itemKondisi={"Aman","Tidak Aman"};

    public Spinner spKondisi;
    public Spinner spFisik;
    public TextInputEditText edKeterangan;

    /**
     * first holds the time the photo was added and second the copied file path. FotoAdapter works
     * on this same list, so every change here is followed by a notify call.
     */
    List<Pair<String, String>> fotoList;
    FotoAdapter adapter;
    Date today;
    SimpleDateFormat dateFormat;
    SimpleDateFormat dateFormatFull;

    /**
     * Created once per view and changed by the listeners below, so its fields keep the last values
     * set until sendData reads them.
     */
    InputData model;
    TambangData tambangData;
    LocationUtil locationUtil;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_pekerjaan, container, false);

        locationUtil=new LocationUtil();

        // The caller must supply both arguments, because pekerjaan and tambangData are used below
        // without null checks.
        Bundle bundle=getArguments();
        String json=bundle.getString("data");
        Gson gson=new Gson();
        PekerjaanData pekerjaan=gson.fromJson(json, PekerjaanData.class);
        String jsonTambang=bundle.getString("tambang");
        tambangData=gson.fromJson(jsonTambang, TambangData.class);

        today=Calendar.getInstance().getTime();
        LoginData login=Pref.getLoginData();

        dateFormat=new SimpleDateFormat(Constant.API_FORMAT_DATE);
        dateFormatFull=new SimpleDateFormat(Constant.API_FORMAT_DATETIME);

        // The date and user fields are fixed here. vlat and vlong are replaced in sendData only
        // when a location is found.
        model=new InputData();
        model.vtgl=dateFormat.format(today);
        model.viduser=login.getIduser();
        model.vidunit=login.getIdbagian();
        model.viditem=pekerjaan.getNoid();
        model.vfisik=0;
        model.vkondisi=0;
        model.vlong="000000000";
        model.vlat="01010101";
        model.vket=null;

        model.filefoto1=null;
        model.filefoto2=null;
        model.filefoto3=null;
        model.filefoto4=null;
        model.filefoto5=null;

        fotoList=new ArrayList<>();

        Button btnCamera=view.findViewById(R.id.btn_foto);
        // The checks run in order. Missing permissions are requested and the click stops there,
        // then the photo count is compared with Constant.MAX_PHOTO. Only after both does the
        // cropper start, with this fragment as the target, so the image arrives in
        // onActivityResult.
        btnCamera.setOnClickListener((e)->
        {
            if(!PermissionUtil.isAllGranted(getContext())) {
                PermissionUtil.check(getContext(),this);
                return;
            }

            if(fotoList.size()>=Constant.MAX_PHOTO){
                DialogUtils.showToast(getContext(),"Sudah mencapai foto maksimal");
                return;
            }
            CropImage.activity()
                    .start(getActivity(),this);
        });

        Button btnSend=view.findViewById(R.id.btn_send);
        btnSend.setOnClickListener(e->
        {
            sendData();
        });

        TextInputLayout layoutKet=view.findViewById(R.id.layout_ket);
        edKeterangan=view.findViewById(R.id.ed_input_keterangan);
        spFisik=setupSpinner(view,R.id.sp_fisik,itemFisik);
        spKondisi=setupSpinner(view,R.id.sp_kondisi,itemKondisi);

        edKeterangan.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                model.vket = text;
            }
        });

        spKondisi.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                model.vkondisi =position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                model.vkondisi=0;
            }
        });

        spFisik.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                model.vfisik=position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                model.vfisik=0;
            }
        });

        adapter=new FotoAdapter(fotoList, new FotoAdapter.FotoListener() {
            @Override
            public void onDeleteFoto(int position) {
                // The file is deleted first. The entry is removed if the file is gone or its delete
                // succeeds, so only an undeletable file stays in the list.
                Pair<String,String> pair=fotoList.get(position);
                File file=new File(pair.second);
                if(!file.exists() || file.delete()){
                    fotoList.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        RecyclerView rv=view.findViewById(R.id.rc);
        rv.setAdapter(adapter);

        RecyclerView.LayoutManager lm=new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL,false);
        rv.setLayoutManager(lm);

        // For idcek 2 the kondisi row is hidden, and for idcek 3 the fisik row is hidden. The
        // hidden spinner is pinned to index 0, so the model sends 0 for that field. Any other
        // value shows both rows.
        if(pekerjaan.getIdcek()==2){
            LinearLayout lo=view.findViewById(R.id.layout_kondisi);
            spKondisi.setSelection(0,true);
            lo.setVisibility(View.GONE);
        }
        else if(pekerjaan.getIdcek()==3){
            LinearLayout lo=view.findViewById(R.id.layout_fisik);
            spFisik.setSelection(0,true);
            lo.setVisibility(View.GONE);
        }

        TextView tvTambang=view.findViewById(R.id.label_tambang);
        if(tambangData.getIdStatus().compareTo("1")==0) {
            tvTambang.setVisibility(View.VISIBLE);
            layoutKet.setVisibility(View.VISIBLE);
        }
        else{
            layoutKet.setVisibility(View.VISIBLE);
            tvTambang.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Every early exit here leaves the listener uncalled: missing permissions, an empty photo
     * list, or no location.
     */
    private void sendData(){

        if(!PermissionUtil.isAllGranted(getContext())) {
            PermissionUtil.check(getContext(),this);
            return;
        }

        if(fotoList.size()==0){
            DialogUtils.showToast(getContext(),"Minimal pilih 1 foto");
            return;
        }

        // i starts at 1, so the first pair lands in filefoto1/vtglfoto1. Two photos fill slots 1
        // and 2 and set localTotalFoto to 2. A sixth or later pair matches no case and is not
        // copied.
        int i=1;
        for(Pair<String,String> row:fotoList){
            String file=row.second;
            String tgl=row.first;

            switch(i){
                case 1:
                    model.filefoto1=file;
                    model.vtglfoto1=tgl;
                    break;
                case 2:
                    model.filefoto2=file;
                    model.vtglfoto2=tgl;
                    break;
                case 3:
                    model.filefoto3=file;
                    model.vtglfoto3=tgl;
                    break;
                case 4:
                    model.filefoto4=file;
                    model.vtglfoto4=tgl;
                    break;
                case 5:
                    model.filefoto5=file;
                    model.vtglfoto5=tgl;
                    break;
            }
            i++;
        }

        model.localTotalFoto=fotoList.size();

        // The photo fields and the count are already written before this check. A missing fix
        // leaves them set in the model while the dialog sends the user to location settings.
        Location location=locationUtil.findLocation(getContext());

        if(location==null){

            DialogUtils.showYes(getContext(), "Mohon aktifkan GPS anda", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    LocationUtil.showLocationSetting(getContext());
                }
            });

            return;
        }

        // Coordinates are stored as decimal strings.
        model.vlat=String.valueOf(location.getLatitude());
        model.vlong=String.valueOf(location.getLongitude());

        model.vidtambang=tambangData.getIdTambang();

        getListener().sendData(model);
    }

    /**
     * Binds the array with the platform dropdown layout and selects index 0 straight away, so each
     * spinner starts on its first entry.
     */
    private Spinner setupSpinner(View view,int id, String[] item){
        Spinner spinner=view.findViewById(id);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_dropdown_item, item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setSelection(0,true);

        return spinner;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result goes to the permission library first, so the check started by
        // PermissionUtil.check can react.
        PermissionManager.handleResult(this,requestCode,permissions,grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results for the cropper's request code are handled here. Every result still
        // reaches super.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult res = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {

                // The cropped image is copied into the app directory under the same file name, so
                // a crop named a.jpg ends up as <app dir>/a.jpg. The list and the model keep the
                // path of that copy.
                Uri resultUri = res.getUri();
                String filePath=SystemUtil.getAbsolutePath(resultUri,getContext());

                File newFile=SystemUtil.getFileFromUri(resultUri,getContext());
                String newpath=SystemUtil.getDir(Constant.APP_DIR).concat("/");
                newpath=newpath.concat(newFile.getName());

                FileUtil.copy(filePath,newpath);
                addFoto(newpath);
            } else {
                if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    DialogUtils.showToast(getContext(), "Foto tidak bisa disimpan, cek memory HP");
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Stamps the photo with the time it is added, in the API datetime pattern, and appends it. The
     * adapter refresh then shows the new entry.
     */
    private void addFoto(String foto){

        String time=dateFormatFull.format(Calendar.getInstance().getTime());
        Pair<String,String> pair=new Pair<>(time,foto);
        fotoList.add(pair);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Does nothing while the fragment is hidden. Otherwise it requests any missing permissions and
     * resets the form.
     */
    @Override
    public void update() {
        if(!isVisible())
            return;

        PermissionUtil.check(getContext(),this);
        if(!PermissionUtils.isGranted(getContext(), PermissionEnum.ACCESS_COARSE_LOCATION)){
            PermissionUtils.isGranted(getContext(),PermissionEnum.ACCESS_FINE_LOCATION);
        }

        resetUi();
    }

    /**
     * adapter is null until onCreateView has run, so the early return keeps update away from views
     * that do not exist yet. Both selections go back to index 0, and adapter.clear handles the
     * photo entries.
     */
    private void resetUi(){
        if(adapter==null)
            return;

        spKondisi.setSelection(0,true);
        spFisik.setSelection(0,true);
        edKeterangan.setText(null);

        adapter.clear();
    }



}
