/*
 * Sends each entry of a directory over an already-open Bluetooth socket, one download session per
 * entry, and records the outcome in errCode and errMsg. The constructor does all the work: it
 * lists the directory, builds an L_landiDownload for each entry, calls downLoad, turns a nonzero
 * return into text, ends the session, and stops at the first failure. Callers read the two public
 * fields once the constructor returns.
 */
package com.landicorp.landi_tms_send;

import android.bluetooth.BluetoothSocket;

import java.io.File;

public class L_tmsSend
{
    private static final String DEBUG_TAG="L_tmsSend";
    
    /**
     * Appended to and never reset, so after three successful files it holds "tmsSend successful"
     * three times in a row.
     */
    public String errMsg="";
    /**
     * Stays 0 when every entry was sent or the directory is empty; set to 1 on a null argument, an
     * unlistable path, or the first failed download.
     */
    public int errCode;
    
    public L_tmsSend(BluetoothSocket bluetoothSocket,String path)
    {
        errCode=0;
        
        if((bluetoothSocket==null)||(path==null))
        {
            L_BluetoothLog.e(DEBUG_TAG,"(bluetoothSocket==null)||(path==null)");
            errCode=1;
            errMsg=errMsg+"bluetoothSocket=null||path=null";
            return;
        }     
        
        L_BluetoothLog.d(DEBUG_TAG,"bluetoothSocket="+bluetoothSocket+",path="+path);
        
        File dirFile=new File(path);
        // listFiles gives null when the path is not a readable directory; an empty directory gives
        // a zero-length array, so the loop is skipped with errCode 0 and errMsg empty.
        File[] dirFiles=dirFile.listFiles();
        if(dirFiles==null)
        {
            errMsg=errMsg+"path error";
            errCode=1;
            return;
        }      
        for(int i=0;i<dirFiles.length;i++)
        {
            L_BluetoothLog.d(DEBUG_TAG,"i="+i+",file name="+dirFiles[i].getName());
            String filePath=dirFiles[i].getAbsolutePath();
            L_BluetoothLog.d(DEBUG_TAG,"i="+i+",filePath="+filePath);
            L_landiDownload landi_download=new L_landiDownload(bluetoothSocket,filePath);
            // Codes -1 to -5 and -7 get their own text; -6 and any other nonzero value fall to
            // "unknown error".
            int retvalue=landi_download.downLoad(filePath,null);
            if(retvalue!=0)
            {
                L_BluetoothLog.e(DEBUG_TAG,"landi_download.downLoad failed,ret="+retvalue);
                switch(retvalue)
                {
                    case -1:
                        errMsg=errMsg+"unsurpported file error";
                        break;
                        
                    case -2:
                        errMsg=errMsg+"handshark error";
                        break;
                        
                    case -3:
                        errMsg=errMsg+"file path error";
                        break;
                        
                    case -4:
                        errMsg=errMsg+"Failed to operate the file";
                        break;
                        
                    case -7:
                        errMsg=errMsg+"it is downloading currently, it can not download now.";
                        break;
                        
                    case -5:
                        errMsg=errMsg+"file transmit error";
                        break;
                        
                    default:
                        errMsg=errMsg+"unknown error";
                        break;
                }                     
                errCode=1;
            }
            else
            {
                errMsg=errMsg+"tmsSend successful";
                errCode=0;
            }
            // Runs after both success and failure, so the session is closed before the loop
            // returns or moves on.
            landi_download.downloadEnd();
            // Later entries are left unsent, and errMsg ends with the failure text.
            if(errCode!=0)
            {
                L_BluetoothLog.e(DEBUG_TAG,"i="+i+",download error happen");
                return;
            }
        }
    }
}
