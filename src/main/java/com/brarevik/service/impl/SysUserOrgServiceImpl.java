package com.brarevik.service.impl;

import com.brarevik.mapper.SysUserOrgMapper;
import com.brarevik.model.SysUserOrg;
import com.brarevik.service.SysUserOrgService;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.stereotype.Service;

import tk.mybatis.mapper.entity.Example;

/**
 * 用户组织关联表服务层实现
 *
 */
@Service("sysUserOrgService")
public class SysUserOrgServiceImpl extends BaseService<SysUserOrg> implements SysUserOrgService {

    private final Logger logger = Logger.getLogger(SysUserOrgServiceImpl.class);
    /**
     * 通过组织机构code查询人员用户列表
     * @param orgcode 机构代码
     * @return
     */
    @Override
    public List<SysUserOrg> findByOrgCode(String orgcode) {
        return ((SysUserOrgMapper)getMapper()).findByOrgCode(orgcode);
    }

    /**
     * 通过组织机构 orgCode、orgType 查询用户列表
     * @param sysUserOrg
     * @return
     */
    @Override
    public List<SysUserOrg> findByOrgTypeAndOrgCodeAndUserId(SysUserOrg sysUserOrg) {
        return ((SysUserOrgMapper)getMapper()).findByOrgTypeAndOrgCodeAndUserId(sysUserOrg);
    }

    /**
     * 批量保存用户组织关联信息
     * @param sysUserOrg
     * @return
     */
    @Override
    public int saveList(SysUserOrg sysUserOrg) {
        try {
            // Old rows for this user and org type are cleared before the new ones are written. If
            // the delete fails, nothing is saved and 0 is returned.
            if (deleteByOrgTypeAndUserId(sysUserOrg) == 0) {
                return 0;
            }
            if (StringUtils.isNotEmpty(sysUserOrg.getOrgCode())) {
                String orgCodes = sysUserOrg.getOrgCode();
                // The org code may be a comma-separated list, with one row per code. For example,
                // "A,B" saves two rows with the same user and type. An empty code leaves the user
                // with no rows and still returns 1.
                String []arr = orgCodes.split(",");
                for(int i = 0; i < arr.length; i++){
                    String orgCode = arr[i];
                    SysUserOrg userOrg = new SysUserOrg();
                    userOrg.setUserId(sysUserOrg.getUserId());
                    userOrg.setOrgCode(orgCode);
                    userOrg.setOrgType(sysUserOrg.getOrgType());
                    save(userOrg);
                }
            }
            return 1;
        }catch (Exception e){
            logger.error("保存SysUserOrg信息出现异常！",e);
        }
        return 0;
    }

    /**
     * 根据OrgType和UserId删除SysUserOrg数据
     * @param sysUserOrg
     * @return
     */
    @Override
    public int deleteByOrgTypeAndUserId(SysUserOrg sysUserOrg) {
        try {
            ((SysUserOrgMapper)getMapper()).deleteByOrgTypeAndUserId(sysUserOrg);
            // Returns 1 however many rows were removed, including none.
            return 1;
        }catch (Exception e){
            logger.error("根据OrgType和UserId删除SysUserOrg数据出现异常！",e);
        }
        return 0;
    }

    @Override
    public List<SysUserOrg> findByOrgTypeAndAndUserId(String userId,
    		Integer orgType) {
    	Example example=new Example(SysUserOrg.class);
		Example.Criteria criteria=example.createCriteria();
		criteria.andEqualTo("userId", userId);
		// A null orgType matches rows of every type for the user.
		if (orgType!=null) {
			criteria.andEqualTo("orgType", orgType);
		}
		return selectByExample(example);
    }

	@Override
	public SysUserOrg findOrgByUserId(String userId, String orgType) {
		SysUserOrg sysOrg = new SysUserOrg();
		sysOrg.setUserId(userId);
		sysOrg.setOrgType(orgType);
		
		return ((SysUserOrgMapper)this.getMapper()).findOrgByUserId(sysOrg);
		
	}
	/**
	 * 根据用户查询所属标准镇街org
	 */
	@Override
	public SysUserOrg findOrgByUserId2(String userId) {
		
		return ((SysUserOrgMapper)this.getMapper()).findOrgByUserId2(userId);
		
	}

  
}
