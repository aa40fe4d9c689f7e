/*
 * Collects image URLs through repeated uploads and then submits an upgrade application that
 * carries them. Each uploadImage call compresses the file with Luban, posts the first compressed
 * file as a multipart part named "file", and on success appends the returned URL to imageUrls.
 * submit serialises the URLs gathered so far into a JSON array with Gson, so an upload must finish
 * before submit for its URL to be included. The list is never cleared, so it lasts as long as the
 * presenter.
 */
package com.bravinia.vsdj.contracts;

import android.content.Context;

import com.google.gson.Gson;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.UploadImageEntity;
import com.bravinia.vsdj.data.rx.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;

/**
 * 高级账号的申请和上传图片。
 */
public interface SuperAccountContract {

    interface SuperAccountView extends RequestContract.RequestView {

        void onSubmitted();

        void onImageUploaded();

    }

    class Presenter extends RequestContract.Presenter<SuperAccountView> {

        private List<String> imageUrls = new ArrayList<>();

        public void submit(String wechatNumber, String alipay, String realName, String upgradeFor) {
            ApiClient.getInstance()
                    .applyManito(wechatNumber, alipay, realName, upgradeFor, new Gson().toJson(imageUrls))
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity result) {
                            Presenter.this.view.onSubmitted();
                        }
                    });
        }

        /**
         * Exceptions thrown by compress or toMultipart end the stream with an error rather than
         * escaping from this call.
         */
        public void uploadImage(File file, Context context) {
            // 先压缩图片，再上传压缩结果
            Observable.just(file)
                    .map(file1 -> compress(context, file1))
                    .flatMap(files -> toMultipart(files))
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity<UploadImageEntity>>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity<UploadImageEntity> result) {
                            // onImageUploaded fires before the URL is added, so getImageCount read
                            // inside that callback still returns the old count.
                            Presenter.this.view.onImageUploaded();
                            Presenter.this.imageUrls.add(result.getData().getUrl());
                        }
                    });
        }

        private static List<File> compress(Context context, File file) throws Exception {
            return Luban.with(context).load(file).get();
        }

        /**
         * Only files.get(0) is sent. An empty list from compress throws IndexOutOfBoundsException,
         * which ends the stream with an error.
         */
        private static ObservableSource<BasicResponseEntity<UploadImageEntity>> toMultipart(List<File> files) throws Exception {
            return ApiClient.getInstance()
                    .uploadImage(
                            MultipartBody.Part.createFormData(
                                    "file",
                                    files.get(0).getName(),
                                    RequestBody.create(MediaType.parse("multipart/form-data"), files.get(0))
                            )
                    );
        }


        /**
         * Counts URLs from successful uploads, including ones already sent by an earlier submit.
         */
        public int getImageCount() {
            return imageUrls.size();
        }
    }
}
