/*
 * Shows the device's images in a four-column grid and lets the user pick one to crop. Once the
 * activity is created, a delayed runnable builds the grid and starts a MediaStore cursor loader.
 * The loader's rows become an all-images folder plus one folder per parent directory, and these
 * feed both the grid and the folder popup. Picking a folder swaps the grid's data, and tapping an
 * image launches a clip activity chosen by the IsMagazine argument. imagePaths is rebuilt whenever
 * the grid's data changes, so a grid position always maps to a file path.
 */
package com.talletia.iptvclient.android.common.customview.photoalbum.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahmobile.android.tvclient.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.video.androidsdk.log.LogEx;
import com.talletia.fragmentlib.SupportFragment;
import com.talletia.iptvclient.android.common.customview.photoalbum.adapter.FolderAdapter;
import com.talletia.iptvclient.android.common.customview.photoalbum.adapter.ImageAdapter;
import com.talletia.iptvclient.android.common.customview.photoalbum.adapter.BasePhotoAdapter;
import com.talletia.iptvclient.android.common.customview.photoalbum.bean.Image;
import com.talletia.iptvclient.android.common.customview.photoalbum.bean.ImageFolder;
import com.talletia.iptvclient.android.common.customview.photoalbum.loader.ImageLoader;
import com.talletia.iptvclient.android.common.customview.photoalbum.clipphoto.PhotoClipActivity;
import com.talletia.iptvclient.android.common.customview.photoalbum.dimen.DimensionUtils;
import com.talletia.iptvclient.android.common.customview.photoalbum.widget.FolderPopupWindow;
import com.talletia.iptvclient.android.common.customview.photoalbum.widget.SpaceItemDecoration;
import com.talletia.iptvclient.android.common.resource.text.StringResolver;
import com.talletia.iptvclient.android.common.util.StatusBarUtil;
import com.talletia.iptvclient.android.mobile.magazine.activity.MagzPhotoClipActivity;
import com.talletia.iptvclient.common.uiframe.ViewUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class AlbumFragment extends SupportFragment implements View.OnClickListener, BasePhotoAdapter.OnItemClickListener, ImageLoader {

    RecyclerView recyclerView;
    View toolbar;
    TextView albumNameView;
    /**
     * Package-private so FolderSelectListener can set the title when a folder is chosen.
     */
    TextView titleView;
    TextView cancelView;
    private ImageAdapter imageAdapter;
    private FolderAdapter folderAdapter;
    /**
     * Paths of the images now in the grid, in adapter order; null when the current list is empty
     * or null.
     */
    private String[] imagePaths;
    /**
     * Created on first use in getRequestManager, then reused.
     */
    private RequestManager requestManager;
    /**
     * Built on the first showFolderPopup call and kept, so later changes to folderAdapter's data
     * show without rebuilding it.
     */
    private FolderPopupWindow folderPopup;
    private AlbumLoaderCallbacks loaderCallbacks;
    /**
     * Passed through unchanged to the clip activity as the optype extra.
     */
    private String opType;
    private boolean magazineMode = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_image, null);
        initViews(view);
        // The fragment needs arguments: a null getArguments() throws here. Missing keys give a
        // null opType and magazineMode false.
        opType = getArguments().getString("optype");
        magazineMode = getArguments().getBoolean("IsMagazine");
        return view;
    }

    private void initViews(View view) {
        TextView top = (TextView) view.findViewById(android.support.design.R.id.top);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        // Falls back to 60 px when the reported status bar height is zero or negative.
        top.setHeight(statusBarHeight > 0 ? statusBarHeight : 60);
        recyclerView = (RecyclerView) view.findViewById(R.id.rv_image);
        albumNameView = (TextView) view.findViewById(R.id.txt_photo_album);
        albumNameView.setText(StringResolver.getString(R.string.photo_alunum));
        titleView = (TextView) view.findViewById(R.id.btn_title_select);
        cancelView = (TextView) view.findViewById(R.id.txt_cancel);
        cancelView.setText(StringResolver.getString(R.string.common_cancel_lower));
        toolbar = view.findViewById(R.id.toolbar);
        ViewUtils.adaptView(recyclerView);
        ViewUtils.adaptView(albumNameView);
        ViewUtils.adaptView(titleView);
        ViewUtils.adaptView(cancelView);
        ViewUtils.adaptView(toolbar);
        albumNameView.setOnClickListener(new AlbumPopupClickListener(this));
        cancelView.setOnClickListener(new CancelClickListener(this));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapters and the loader exist only after this delayed setup runs, so anything that
        // uses imageAdapter or folderAdapter must not run earlier.
        new Handler().postDelayed(new InitRunnable(this), 200L);
    }

    void initRecyclerView(){
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // Spacing of 1 dp between cells, converted to whole pixels by truncation.
        recyclerView.addItemDecoration(new SpaceItemDecoration((int) DimensionUtils.dipToPx(getResources(), 1)));
        imageAdapter = new ImageAdapter(getContext(), this);
        folderAdapter = new FolderAdapter(getContext(), this);
        recyclerView.setAdapter(imageAdapter);
        // With no item animator, replacing the data redraws the grid without change animations.
        recyclerView.setItemAnimator(null);
        imageAdapter.setOnItemClickListener(this);
        loaderCallbacks = new AlbumLoaderCallbacks();
        // Id 0 matches the only case onCreateLoader handles; any other id would get a null loader.
        getLoaderManager().initLoader(0, null, loaderCallbacks);
    }

    @Override
    public void load(ImageView imageView, String path) {
        // Loads the bitmap at the path, centre-cropped to the cell, with a placeholder shown until
        // it arrives.
        getRequestManager().load(path).asBitmap().centerCrop().placeholder(R.drawable.ic_split_graph).into(imageView);
    }

    /**
     * Synchronized so that concurrent first calls create only one RequestManager, which Glide ties
     * to this fragment's lifecycle.
     */
    public synchronized RequestManager getRequestManager() {
        if (requestManager == null) {
            requestManager = Glide.with(this);
        }
        return requestManager;
    }


    void showFolderPopup(){
        if (folderPopup== null) {
            folderPopup = new FolderPopupWindow(getContext(), new FolderSelectListener(this));
            folderPopup.setAdapter(folderAdapter);
        }
        folderPopup.showAsDropDown(toolbar);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onItemClick(int position) {
        // The position indexes imagePaths, which mirrors the adapter's current list.
        LogEx.d("ALbumFragment", "ImgPath=" + imagePaths[position]);
        // Example: tapping the first cell calls startClip(imagePaths[0], 2), so the clip activity
        // gets type 2 and is started with request code 3.
        startClip(imagePaths[position], 2);
    }

    public void startClip(String uri, int requestCode) {
        Intent intent;
        if(magazineMode) {
            intent = new Intent(activity, MagzPhotoClipActivity.class);
        } else {
            intent = new Intent(activity, PhotoClipActivity.class);
        }
        intent.putExtra("path", uri);
        intent.putExtra("type", requestCode);
        intent.putExtra("optype", opType);
        // The result comes back under request code 3, whatever the type extra holds.
        startActivityForResult(intent, 3);
        pop();
    }

    void updateImages(ArrayList<Image> images) {
        imageAdapter.setData(images);
        // The adapter gets its data first and the paths are rebuilt right after, keeping positions
        // aligned.
        imagePaths = extractPaths(images);
    }

    private static String[] extractPaths(List<Image> images) {
        // Treats a null list the same as an empty one.
        int length = images != null ? images.size() : 0;
        if (length == 0) {
            return null;
        }
        int resultPosition = 0;
        String[] path = new String[length];
        Iterator imagesIT = images.iterator();
        while (imagesIT.hasNext()) {
            // Copies paths in iteration order. For example, three images give a three-element
            // array whose index 2 holds the third image's path.
            path[resultPosition++] = ((Image) imagesIT.next()).getPath();
        }
        return path;
    }

    /**
     * Loader的实现，从{@link android.provider.MediaStore.Images.Media MediaStore.Images.Media}
     * 中获取图片数据
     */
    private class AlbumLoaderCallbacks implements LoaderManager.LoaderCallbacks {

        /**
         * The order matters: loadImages reads columns by these indexes, and index 2, DATE_ADDED,
         * is also the sort column.
         */
        private final String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.MINI_THUMB_MAGIC,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            loadImages(loader, (Cursor) data);
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            switch (id) {
                case 0:
                    // Orders rows by date added, newest first.
                    return new CursorLoader(getContext(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, projection[2] + " DESC");
                default:
                    return null;
            }
        }

        /**
         * 获取图片数据并将集合数据传递给Adapter
         *
         * @param loader loader
         * @param data   cursor
         */
        public void loadImages(Loader<Cursor> loader, Cursor data) {
            if (data == null) {
                // A null cursor leaves the grid and the folder list as they were.
                return;
            }
            ArrayList<Image> images = new ArrayList<Image>();
            List<ImageFolder> folders = new ArrayList<ImageFolder>();
            // 首先创建所有照片文件夹，然后将所有照片添加进去
            ImageFolder all = new ImageFolder();
            all.setName("\u6240\u6709\u7167\u7247");
            all.setPath("");
            folders.add(all);
            // Reading only when the count is positive keeps the do-while loop from reading a row
            // of an empty cursor.
            if (data.getCount() > 0) {
                data.moveToFirst();
                do {
                    String path = data.getString(data.getColumnIndexOrThrow(projection[0]));
                    String name = data.getString(data.getColumnIndexOrThrow(projection[1]));
                    long dateTime = data.getLong(data.getColumnIndexOrThrow(projection[2]));
                    int id = data.getInt(data.getColumnIndexOrThrow(projection[3]));
                    String thumbPath = data.getString(data.getColumnIndexOrThrow(projection[4]));
                    String bucketDisplayName = data.getString(data.getColumnIndexOrThrow(projection[5]));
                    //封装实体
                    Image image = new Image();
                    image.setPath(path);
                    image.setName(name);
                    image.setDate(dateTime);
                    image.setId(id);
                    image.setThumbPath(thumbPath);
                    image.setFolderName(bucketDisplayName);
                    //将本次图片加入到集合中
                    images.add(image);
                    //根据父路径分类存放图片
                    File imageFile = new File(path);
                    File folderFile = imageFile.getParentFile();
                    ImageFolder folder = new ImageFolder();
                    folder.setName(folderFile.getName());
                    folder.setPath(folderFile.getAbsolutePath());
                    // contains and indexOf rely on ImageFolder's equality, so whichever fields it
                    // compares decide which images share a folder. Each lookup is a linear scan of
                    // the folder list.
                    if (!folders.contains(folder)) {
                        // 初次扫描到的文件夹进行初始化并存入文件夹集合中
                        folder.getImages().add(image);
                        // A folder's cover is the first image found in it, which under the
                        // newest-first sort is its newest image.
                        folder.setAlbumPath(image.getPath());
                        folders.add(folder);
                    } else {
                        // 获取已经创建的文件夹
                        ImageFolder saveFolder = folders.get(folders.indexOf(folder));
                        saveFolder.getImages().add(image);
                    }
                } while (data.moveToNext());
            }
            // The grid first shows every image, under the all-images folder's name.
            updateImages(images);
            titleView.setText(all.getName());
            List<Image> allImages = all.getImages();
            // The all-images folder is filled only after the scan, with the same Image objects the
            // grid holds.
            allImages.addAll(images);
            // Its cover is the newest image overall, or null when there are none.
            all.setAlbumPath(images.size() > 0 ? images.get(0).getPath() : null);
            // Example: three images in two directories give three folders: the all-images folder
            // holding three images, then the two directories in the order they were first seen.
            folderAdapter.setData(folders);
        }

        @Override
        public void onLoaderReset(Loader loader) {

        }
    }
}
