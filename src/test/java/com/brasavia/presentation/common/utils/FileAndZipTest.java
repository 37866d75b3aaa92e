package com.brasavia.presentation.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brasavia.presentation.helpers.DataCleanManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;

/**
 * The file rules the recorder (J24: page files, zip for upload), the micro course and material
 * downloads (J33/J39: unzip, delete) and their uploads (size, MD5) rest on.
 */
public class FileAndZipTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void aRecordingIsZippedUnzippedAndDeletedWhole() throws Exception {
        File course = tmp.newFolder("Recorder1");
        FileUtils.writeString(course + "/video.txt", "{\"video\":1}");
        FileUtils.writeString(course + "/page0/stroke.txt", "[]");
        FileUtils.writeString(course + "/video.txt", "{\"video\":2}");
        assertEquals("{\"video\":2}", FileUtils.readText(course + "/video.txt", "utf-8").toString());

        ZipUtil.zipFolder(course.getPath(), course + ".zip");
        File temp = new File(tmp.getRoot(), "temp");
        ZipUtil.upZipFile(new File(course + ".zip"), temp.getPath());
        assertEquals("[]", FileUtils.readText(temp + "/page0/stroke.txt", "utf-8").toString());
        assertEquals("{\"video\":2}", FileUtils.readText(temp + "/video.txt", "utf-8").toString());

        FileUtils.deleteAllFiles(course);
        assertFalse(course.exists());
        assertTrue(FileUtils.deleteFile(course + ".zip"));
        assertFalse(new File(course + ".zip").exists());
    }

    @Test
    public void uploadsNameTheirFileAndSizeAndHash() throws Exception {
        File pdf = tmp.newFile("plan.pdf");
        FileUtils.writeString(pdf.getPath(), "123456");
        assertEquals("plan.pdf", FileUtils.getFileName(pdf.getPath()));
        assertEquals("pdf", FileUtils.getFileExt(pdf.getPath()));
        assertEquals(6, FileUtils.getFileSize(pdf.getPath()));
        assertEquals("e10adc3949ba59abbe56e057f20f883e", FileUtils.getFileMD5String(pdf.getPath()));

        String shown = DataCleanManager.getFormatSize(3 * 1024 * 1024 + 512 * 1024);
        assertEquals("3.50MB", shown);
        assertEquals(3 * 1024 * 1024 + 512 * 1024, DataCleanManager.getLongFormatSize(shown));
        assertEquals("0KB", DataCleanManager.getFormatSize(100));
    }
}
