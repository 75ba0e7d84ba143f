/*
 * Drives an in-app update. checkUpdateInfo parses a JSON message and shows either an optional
 * notice dialog or a forced-update dialog that cannot be dismissed. Choosing update opens a
 * progress dialog and starts a background thread that downloads the APK into the app's files
 * directory. The download thread and the main thread share the progress and interceptFlag fields.
 * The thread reports progress and completion through mHandler, and installApk finally opens the
 * system installer on the saved file.
 */
package com.zenbevio.mall.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.zenbevio.mall.R;
import com.zenbevio.mall.http.HttpClientFactory;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.mall.widget.CustomDialog;
import com.zenbevio.secure.util.JsonUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.json.JSONObject;

public class UpdateManager
{
    Context mContext;

    /**
     * The constructor replaces this with the raw JSON text, and checkUpdateInfo replaces that with
     * the update_info text, so checkUpdateInfo must run only once per instance.
     */
    private String updateMsg = "有最新的软件包哦，亲快下载吧~";

    /**
     * Default download location, used when the constructor receives a null or empty path.
     */
    String apkUrl = "https://updates.example/PHONE/release/Mall.apk";

    private Dialog noticeDialog;

    private Dialog downloadDialog;

    /**
     * File name inside getFilesDir(); the download thread and installApk must agree on this
     * location.
     */
    private static final String saveFileName = "UpdateYTMallRelease.apk";

    ProgressBar mProgress;

    private static final int DOWN_UPDATE = 1;

    private static final int DOWN_OVER = 2;

    /**
     * Download percentage, written by the download thread and read by mHandler.
     */
    int progress;

    private Thread downLoadThread;

    /**
     * Set by the cancel button; the download loop tests it after each chunk, so cancelling stops
     * within one 1024-byte read and never sends DOWN_OVER.
     */
    boolean interceptFlag = false;

    /**
     * Created with the no-argument Handler constructor, so it binds to the Looper of the thread
     * that builds this object; UI updates are safe only if that is the main thread.
     */
    Handler mHandler = new Handler()
    {

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case DOWN_UPDATE:
                    mProgress.setProgress(progress);
                    break;
                case DOWN_OVER:
                    installApk();
                    break;
                default:
                    break;
            }
        }
    };

    private Runnable mdownApkRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            try
            {
                HttpClient client = HttpClientFactory.createClient();

                HttpPost post = new HttpPost(apkUrl);

                // The request carries an APK content type; the response body is streamed straight
                // to the file.
                post.setHeader("Content-Type", "application/vnd.android.package-archive;charset=utf-8");

                HttpResponse response = client.execute(post);

                HttpEntity entity = response.getEntity();

                long length = entity.getContentLength();

                InputStream is = entity.getContent();

                File file = new File(mContext.getFilesDir(), saveFileName);
                FileOutputStream fos = new FileOutputStream(file);
                // The file is made readable by all so the installer, which runs as another app,
                // can open it through a file URI.
                file.setReadable(true, false);
                byte[] buf = new byte[1024];

                int count = 0;
                do
                {
                    int ch = is.read(buf);
                    count += ch;
                    // Example: after 1,024,000 of 2,048,000 bytes, progress = (1024000 / 2048000)
                    // × 100 = 50.
                    progress = (int) (((float) count / length) * 100);
                    mHandler.sendEmptyMessage(DOWN_UPDATE);
                    // A read of -1 marks end of stream and triggers installation; note that -1 has
                    // already been added to count at this point.
                    if (ch <= 0)
                    {
                        // 下载完成，通知安装
                        mHandler.sendEmptyMessage(DOWN_OVER);
                        break;
                    }
                    fos.write(buf, 0, ch);
                }
                while (!interceptFlag);

                fos.close();
                is.close();
            }
            catch (MalformedURLException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    };

    public UpdateManager(Context context, String apkUrlPath, String updateMsg)
    {
        this.mContext = context;
        if (apkUrlPath != null && !apkUrlPath.equals(""))
        {
            this.apkUrl = apkUrlPath;
        }
        this.updateMsg = updateMsg;
    }

    public void checkUpdateInfo()
    {
        // The JSON carries update_info, the text to display, and forced_update, a "|"-separated
        // list of versions that must update.
        JSONObject result = JsonUtils.toJsonObject(updateMsg);
        updateMsg = JsonUtils.getJsonString(result, "update_info");
        if (checkForceUpdateConfig(JsonUtils.getJsonString(result,
                "forced_update"), mContext))
        {
            showForceUpdateDialog();
            // Records which version list caused the forced update in the local_cache preferences,
            // committed synchronously.
            this.mContext.getSharedPreferences(
                    "local_cache", Context.MODE_PRIVATE)
                    .edit().putString("force_updateversion",
                            JsonUtils.getJsonString(result, "forced_update"))
                    .commit();
        }
        else
        {
            showNoticeDialog();
        }
    }

    /**
     * 判断当前版本号是否在需要强制更新的版本列表中（以|分隔）
     */
    public static boolean checkForceUpdateConfig(String updateMsg,
            Context context)
    {
        if (updateMsg != null)
        {
            String versionName = CommonUtils.getVersionName(context);
            // The "|" is escaped because split takes a regular expression, where a bare "|" means
            // alternation. Example: "1.0.1|1.0.2" with current version "1.0.2" returns true.
            // Matching is exact, so surrounding spaces in the list prevent a match.
            String[] strs = updateMsg.split("\\|");
            for (int i = 0; i < strs.length; i++)
            {
                if (versionName.equals(strs[i]))
                {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    private void showNoticeDialog()
    {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("软件版本更新");
        StringBuffer buffer = new StringBuffer();
        // The notice dialog turns each full-width semicolon into a line break, dropping the
        // semicolon itself.
        buffer.append(updateMsg.replaceAll("；", "\n"));
        int index = buffer.indexOf("：");
        // Adds a line break after the first full-width colon; if there is none, indexOf gives -1
        // and the break is inserted at the start.
        buffer.insert(index + 1, "\n");
        builder.setMessage(buffer.toString());
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener()
            {

                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();

                    // The download starts only when external storage reports MEDIA_MOUNTED;
                    // otherwise a toast asks the user to insert an SD card.
                    if (Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED))
                    {
                        showDownloadDialog();
                    }
                    else
                    {
                        Toast.makeText(mContext, "请插入SD卡后，再更新软件^_^",
                                Toast.LENGTH_SHORT).show();
                    }

                }
            });
        builder.setNegativeButton("忽略", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                }
            });
        // 显示对话框
        builder.create().show();
    }

    private void showForceUpdateDialog()
    {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("软件版本更新");
        StringBuffer buffer = new StringBuffer();
        // Unlike the notice dialog, the forced dialog keeps each semicolon and adds a line break
        // after it.
        buffer.append(updateMsg.replaceAll("；", "；\n"));
        int index = buffer.indexOf("：");
        buffer.insert(index + 1, "\n");
        builder.setMessage(buffer.toString());
        builder.setPositiveButton("更新",
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();

                        if (Environment.getExternalStorageState().equals(
                                Environment.MEDIA_MOUNTED))
                        {
                            showDownloadDialog();
                        }
                        else
                        {
                            Toast.makeText(mContext, "请插入SD卡后，再更新软件^_^",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                });
        builder.setNegativeButton("退出",
                new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                        // Declining a forced update ends the whole process, so the outdated
                        // version cannot keep running.
                        System.exit(0);
                    }
                });
        noticeDialog = builder.create();
        noticeDialog.setOnKeyListener(new DialogInterface.OnKeyListener()
            {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode,
                        KeyEvent event)
                {
                    // Consuming every key, including back, means the forced dialog can be left
                    // only through its two buttons.
                    return true;
                }
            });
        noticeDialog.show();
    }

    final void showDownloadDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("软件版本更新");

        final LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(R.layout.update_download_processbar, null);
        // mProgress must be assigned before downloadApk starts the thread, because the DOWN_UPDATE
        // handler writes to it.
        mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
        builder.setView(v);
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    dialog.dismiss();
                    interceptFlag = true;
                }
            });
        downloadDialog = builder.create();
        downloadDialog.show();

        downloadApk();
    }

    private void downloadApk()
    {
        // Every call starts a new thread, and all such threads share the same progress and
        // interceptFlag fields.
        downLoadThread = new Thread(mdownApkRunnable);
        downLoadThread.start();
    }

    final void installApk()
    {
        File apkfile = new File(mContext.getFilesDir(),
                saveFileName);
        // Returns silently when no downloaded file exists.
        if (!apkfile.exists())
        {
            return;
        }
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Opens the installer with a file URI on the app-internal path, paired with the APK MIME
        // type.
        i.setDataAndType(Uri.parse("file://" + apkfile.toString()),
                "application/vnd.android.package-archive");
        mContext.startActivity(i);
    }
}
