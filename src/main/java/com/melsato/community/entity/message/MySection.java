package com.melsato.community.entity.message;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class MySection extends JSectionEntity {
    public MySection() {
    }

    public Object getObject() {
        return object;
    }

    public boolean isCheck() {
        return isCheck;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setHeader(boolean header) {
        isHeader = header;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    private Object object;


    private boolean isHeader;
    private boolean isCheck;

    public MySection(boolean isHeader, Object object) {
        this.isHeader = isHeader;
        this.object = object;
    }


}
