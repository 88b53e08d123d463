// Stand-in for the settings type of the downloader embedded in the ad SDK
// (com.ss.android.socialbase.downloader.yo.m), which no registry here serves. The project only
// names it as the type of a download task's settings.
package com.ss.android.socialbase.downloader.yo;

public class m {}
