/*
 * Groups the values of a multipart upload (type, description, system code, target directory and
 * files), all set once through the constructor; the files parameter is stored in the
 * singular-named file field.
 */
package com.qualelin.merchant.model.body;

import java.io.File;
import java.util.List;

public class UploadImageToolBody {
    // 文件类型
    public String type;
    // 文件描述
    public String fileDesc;
    // 系统编码
    public String system;
    // 存储路径
    public String targetDir;
    // 多个文件
    public List<File> file;

    public UploadImageToolBody(String type, String fileDesc, String system, String targetDir, List<File> files) {
        this.type = type;
        this.fileDesc = fileDesc;
        this.system = system;
        this.targetDir = targetDir;
        this.file = files;
    }
}
