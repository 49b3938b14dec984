package com.brarevik.mapper;

import com.brarevik.model.SysModule;

import java.util.List;
import java.util.Map;

public interface SysModuleMapper extends BaseMapper<SysModule> {
    public List<SysModule> selectSysModule(Map<String, Object> map);

    /**
     * Takes string-only parameters, unlike selectSysModule, which accepts values of any type.
     */
    public List<SysModule> selectModuleByUser(Map<String, String> map);
}
