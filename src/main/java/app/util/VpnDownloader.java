/*
 * Downloads a file with PRDownloader and forwards its lifecycle to one static TaskCallback. Start
 * or resume calls onPrepare, pause calls onCancel and progress calls onResult; completion calls
 * onComplete and an error calls onError. The listener is read at each event, so changing it
 * affects a download already running. readFile reads the same file back by deriving the same name.
 */
package app.util;

import android.content.Context;

import com.downloader.Error;
import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VpnDownloader {
    public static TaskCallback listener;

    public static void download(Context context, String url) {
        // The name is everything after the last slash, e.g. "configs/server1.ovpn" gives
        // "server1.ovpn". With no slash, lastIndexOf gives -1 and the whole string is used.
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        // The folder is whatever PreferenceHelper.getString returns for this path string; readFile
        // uses the same lookup to find the file.
        String folder = PreferenceHelper.getString("/data/user/0/com.zentetro.tools/files/free_vpn/");
        PRDownloader.download(url, folder, fileName).build().setOnStartOrResumeListener(() -> VpnDownloader.onStart()).setOnPauseListener(() -> VpnDownloader.onPause()).setOnCancelListener(NullProgress.INSTANCE).setOnProgressListener(progress -> onProgress(progress)).start(
                new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        if (VpnDownloader.listener != null) {
                            VpnDownloader.listener.onComplete();
                        }
                        VpnLogcat.debug("OpenVPN:onDownloadComplete");
                    }

                    @Override
                    public void onError(Error downloadError) {
                        if (VpnDownloader.listener != null) {
                            VpnDownloader.listener.onError();
                        }
                        VpnLogcat.debug("OpenVPN:onDownload onError");
                    }
                }
        );
    }

    /**
     * Creates each path segment in turn under the app's files directory, e.g. "free_vpn/configs"
     * makes files/free_vpn, then files/free_vpn/configs. The last File is returned even if a mkdir
     * failed; only the log records the result.
     */
    public static File createDirectories(Context context, String directoryPath) {
        File baseDir = context.getFilesDir();
        String[] directories = directoryPath.split("/");
        List<String> directoryList = new ArrayList<>(Arrays.asList(directories));
        File targetDir = baseDir;
        for (int i = 0; i < directoryList.size(); i++) {
            targetDir = new File(targetDir, directoryList.get(i));
            if (!targetDir.exists()) {
                VpnLogcat.debug(targetDir.mkdir() ? "文件夹创建成功=" : "文件夹创建失败=");
            }
        }
        return targetDir;
    }

    public static void onStart() {
        if (listener != null) {
            listener.onPrepare();
        }
        VpnLogcat.debug("OpenVPN:setOnStartOrResumeListener");
    }

    public static void onPause() {
        if (listener != null) {
            listener.onCancel();
        }
        VpnLogcat.debug("OpenVPN:setOnPauseListener");
    }

    public static void onProgress(Progress progress) {
        if (listener != null) {
            listener.onResult(progress);
        }
        VpnLogcat.debug("OpenVPN:setOnProgressListener");
    }

    public static String readFile(String oriFile) {
        File file = new File(PreferenceHelper.getString("/data/user/0/com.zentetro.tools/files/free_vpn/"), oriFile.substring(oriFile.lastIndexOf("/") + 1));
        StringBuffer stringBuffer = new StringBuffer();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // readLine drops the line ending, so each line gets "\n" back; CRLF files
                // therefore come out with LF only.
                stringBuffer.append(readLine + "\n");
            }
            bufferedReader.close();
            return stringBuffer.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        // Reached after an IOException, returning the lines read before it, or an empty string if
        // the file could not be opened.
        return stringBuffer.toString();
    }

    /**
     * Deletes only the folder's direct children, and a non-empty subfolder stays because
     * File.delete fails on it. Returns true even when the folder is missing or a delete fails, and
     * false only when an exception is thrown.
     */
    public static boolean deleteFiles(String folderPath) {
        try {
            File[] listFiles = new File(folderPath).listFiles();
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {
                    listFiles[i].delete();
                }
                return true;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static void setListener(TaskCallback callback) {
        listener = callback;
    }

    public static void clearListener() {
        listener = null;
    }
}
