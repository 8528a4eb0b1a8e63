package com.lantavio.itsm.cim.service;

import com.lantavio.common.config.category.dto.CategoryDTO;
import com.lantavio.common.config.category.dto.CategoryTreeViewDTO;

import java.io.File;
import java.io.InputStream;
import java.util.List;

public interface ICICategoryService {

	/**
	 * 返回树形列表集合
	 * @param categoryRoot 类型
	 * @param isAll 是否显示全部子节点，false时只显示userName有权限的子节点
	 * @param userName 用户登录名
	 * @return 树形列表集合
	 */
	public List<CategoryTreeViewDTO> findCICategoryTreeDtos(String categoryRoot,boolean isAll, String userName);
	
	/**
	 * 返回树形面板数据
	 * @param categoryRoot 类型
	 * @param isAll 是否显示全部子节点，false时只显示userName有权限的子节点
	 * @param userName 用户登录名
	 * @param isSimpleDto true时不带描述、图标和根类型
	 * @return 树形面板数据
	 */
	public CategoryTreeViewDTO findCICategoryTree(String categoryRoot,boolean isAll, String userName,boolean isSimpleDto);
	
	/**
	 * 通过id获取类目数据
	 * @param id 分类id
	 * @return 类目数据
	 */
	public CategoryDTO findCICategoryById(Long id);
	
	/**
	 * 保存类目数据（同时保存关联角色数据）
	 * @param dto 类目数据
	 */
	public void saveCICategory(CategoryDTO dto);
	
	/**
	 * 删除类目数据
	 * @param id 类目id
	 * @return true为删除成功，flase为删除失败
	 */
	public boolean removeCICategory(Long id);
	
	/**
	 * 更新类目数据（同时更新关联角色数据）
	 * @param dto 类目数据
	 */
	public void updateCICategory(CategoryDTO dto);
		
	/**
	 * 拖拽功能移动节点，(同时更新与角色的关联关系)
	 * @param dto 类目dto
	 */
	public void changeCICategory(CategoryDTO dto);
	
	/**
	 * Returns the id of the copied category.
	 */
	public Long copyCICategory(CategoryDTO dto);
	
	/**
	 * The stream holds the categories of the given type.
	 */
	public InputStream exportCiCategory(String categoryType);
	
	/**
	 * Returns a text result for the import.
	 */
	public String importCiCategory(File file);
	
	/**
	 * 同步ITSOP平台CI分类数据
	 */
	public void syncCICategory();
	
	/**
	 * 刷新操作角色数据
	 * @param resourceCode
	 */
	public void refreshRole(String resourceCode);
	
	/**
	 * 根据父节点Id查询,取出父节点的所有
	 * @param pid	父类Id
	 * @return
	 */
	public List<CategoryDTO> findSubCategorys(Long pid);
}
