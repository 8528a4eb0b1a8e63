/*
 * Manages configuration-item categories as a tree and keeps a permission record in step with each
 * category. Each category with number N is paired with an operation whose resource code and URL
 * are the prefix "CONFIGUREITEMCATEGORY_RES" followed by N, filed under the function with the bare
 * prefix as its code. Saving, updating, importing and syncing create or refresh that operation,
 * and some of them grant it to fixed roles. Removing a category deletes the operation as well.
 * Tree reads turn entities into view DTOs, keeping only children whose numbers appear in the
 * user's granted category numbers unless every node is requested.
 */
package com.lantavio.itsm.cim.service;

import com.lantavio.common.config.category.dto.CategoryDTO;
import com.lantavio.common.config.category.dto.CategoryTreeViewDTO;
import com.lantavio.common.config.category.entity.Category;
import com.lantavio.common.exception.ApplicationException;
import com.lantavio.common.file.csv.CSVReader;
import com.lantavio.common.file.csv.CSVWriter;
import com.lantavio.common.security.dao.IFunctionDAO;
import com.lantavio.common.security.dao.IOperationDAO;
import com.lantavio.common.security.dao.IResourceDAO;
import com.lantavio.common.security.dao.IRoleDAO;
import com.lantavio.common.security.dto.OperationDTO;
import com.lantavio.common.security.entity.Function;
import com.lantavio.common.security.entity.Operation;
import com.lantavio.common.security.entity.Resource;
import com.lantavio.common.security.entity.Role;
import com.lantavio.common.security.service.IOperationService;
import com.lantavio.common.security.service.IUserInfoService;
import com.lantavio.itsm.cim.dao.ICICategoryDAO;
import com.lantavio.itsm.cim.entity.CICategory;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.beanutils.BeanUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class CICategoryService implements ICICategoryService {

	@Autowired
	private ICICategoryDAO cicategoryDAO;
	
	@Autowired
	private IOperationDAO operationDAO;
	
	@Autowired
	private IOperationService operationService;
	
	@Autowired
	private IUserInfoService userInfoService;
	
	@Autowired
	private IRoleDAO roleDAO;
	
	@Autowired
	private IFunctionDAO functionDAO;
	
	@Autowired
	private IResourceDAO resourceDAO;

	@Transactional
	public List<CategoryTreeViewDTO> findCICategoryTreeDtos(String categoryRoot, boolean isAll, String userName) {
		List<CategoryTreeViewDTO> dtos = new ArrayList<CategoryTreeViewDTO>();
		// Each returned top-level category becomes one tree DTO. Only its children are filtered
		// against the user's granted numbers.
		List<CICategory> entities = cicategoryDAO.findConfigurationItems(categoryRoot);
		Long[] categoryNos = null;
		if(userName != null){
			// The user's granted category numbers are looked up for any non-null user name,
			// whatever isAll is. With a null user name and isAll false, no child passes the
			// filter, so only the top-level nodes are returned.
			categoryNos = this.userInfoService.findResByLoginName(userName, "CONFIGUREITEMCATEGORY_RES");
		}
        for(CICategory entity: entities){
       	    CategoryTreeViewDTO dto = new CategoryTreeViewDTO();
       	    entity2dto(entity, dto,isAll, userName, categoryNos, true);
            dtos.add(dto);
        }
        return dtos;
	}

	@Transactional
	public CategoryTreeViewDTO findCICategoryTree(String categoryRoot, boolean isAll, String userName, boolean isSimpleDto) {
		CICategory entity = cicategoryDAO.findConfigureItemTree(categoryRoot);
		CategoryTreeViewDTO dto = new CategoryTreeViewDTO();
		Long[] categoryNos = null;
		// The grant lookup is skipped when isAll is true, because the recursive conversion then
		// never consults categoryNos.
		if(isAll == false && userName !=null){
			categoryNos = this.userInfoService.findResByLoginName(userName, "CONFIGUREITEMCATEGORY_RES");
		}
		entity2dto(entity, dto,isAll, userName, categoryNos, isSimpleDto);
		return dto;
	}

	@Transactional
	public CategoryDTO findCICategoryById(Long id) {
		CICategory entity = cicategoryDAO.findById(id);
		CategoryDTO dto = new CategoryDTO();
        entity2dto(entity, dto);
        
        // The parent is exposed only as its number, and a root category leaves parentNo unset.
        if(entity.getParent() != null){
        	dto.setParentNo(entity.getParent().getCno());
        }       

        if(entity.getChildren() != null){
        	dto.setChildren(entity.getChildren());
        }
        return dto;
	}

	@Transactional
	public void saveCICategory(CategoryDTO dto) {
		CICategory entity = new CICategory();
		dto2entity(dto,entity);
		
		// With no parentNo the new category is saved as a root.
		if(dto.getParentNo() != null){
			CICategory parent = cicategoryDAO.findById(dto.getParentNo());
			entity.setParent(parent);
		}

		cicategoryDAO.save(entity);
		// The save must come first, because the operation's resource code is built from the
		// category number that the save assigns.
		saveCiCategoryOperation(entity.getCname(),entity.getCno());
		dto.setCno(entity.getCno());
	}

	@Transactional
	public boolean removeCICategory(Long cno) {
		// A null or zero number is rejected with false, and nothing is deleted.
		if(cno != null && cno != 0){
			cicategoryDAO.deleteByIds(new Long[]{cno});
			
			// The operation is removed by its own resNo, found through the resource code, because
			// it is not keyed by the category number.
			Operation operation = operationDAO.findUniqueBy("resCode", "CONFIGUREITEMCATEGORY_RES"+cno);
			if(operation !=null){
				operationDAO.deleteByIds(new Long[]{operation.getResNo()});
			}
			return true;
		}
		return false;
	}

	@Transactional
	public void refreshRole(String resourceCode) {
		Resource rs = resourceDAO.findUniqueBy("resCode", resourceCode);
		
		List<Role> roles = roleDAO.findRolesByResource(resourceCode);
		Role rl = null;
		// Nothing happens unless the resource exists and at least one role is linked to it. Each
		// role that holds it loses it and is merged back.
		if(rs != null && roles != null && roles.size()>0){
			for(int i=0; i < roles.size();i++){
				rl = roles.get(i);
				if(rl.getResources() != null && rl.getResources().size() > 0  && rl.getResources().contains(rs)){
					rl.getResources().remove(rs);
					roleDAO.merge(rl);
				}
			}
		}
	}

	@Transactional
	public void updateCICategory(CategoryDTO dto) {
		CICategory entity = cicategoryDAO.findById(dto.getCno());
		// Name, description, icon path and type keep their stored values when the DTO field is
		// null.
		if(dto.getCname() != null){
			entity.setCname(dto.getCname());
		}
		if(dto.getDescription() != null){
			entity.setDescription(dto.getDescription());
		}
		if(dto.getIconPath() != null){
			entity.setIconPath(dto.getIconPath());
		}
		if(dto.getCategoryType() != null){
			entity.setCategoryType(dto.getCategoryType());
		}
		// The code rule is copied unconditionally, so a null in the DTO clears it.
		entity.setCategoryCodeRule(dto.getCategoryCodeRule());
		
		Operation operation = operationDAO.findUniqueBy("resCode", "CONFIGUREITEMCATEGORY_RES"+entity.getCno());
		// This upserts the category's operation. An existing one is renamed to the current
		// category name and its data flag is reset to 0. A missing one is created under the
		// category function but granted to no role.
		if(operation !=null){
			Byte dataFlag = (byte)0;
			operation.setResName(entity.getCname());
			operation.setResCode("CONFIGUREITEMCATEGORY_RES"+entity.getCno());
			operation.setResUrl("CONFIGUREITEMCATEGORY_RES"+entity.getCno());
			operation.setDataFlag(dataFlag);
			operationDAO.update(operation);
		}else{
			OperationDTO operationDTO = new OperationDTO();
			operationDTO.setResName(entity.getCname());
			operationDTO.setResCode("CONFIGUREITEMCATEGORY_RES"+entity.getCno());
			operationDTO.setResUrl("CONFIGUREITEMCATEGORY_RES"+entity.getCno());
			operationDTO.setFunctionResCode("CONFIGUREITEMCATEGORY_RES");
			operationService.addOperation(operationDTO);
		}
	}

	@Transactional
	public void changeCICategory(CategoryDTO dto) {
		CICategory entity = cicategoryDAO.findById(dto.getCno());
		
		CICategory parent = cicategoryDAO.findById(dto.getParentNo());
		
		// The parent starts a new children list when it has none. Both sides of the link are set:
		// the parent's list is saved and the child's parent reference is merged.
		List<Category> children = parent.getChildren();
		if(children == null){
			children = new ArrayList<Category>();
		}
		children.add(entity);
		parent.setChildren(children);
		cicategoryDAO.save(parent);
		
		entity.setParent(parent);
		cicategoryDAO.merge(entity);
	}
	
	/**
	 * This deep-copies every descendant of child beneath parent. Each copy is saved before it
	 * recurses, so it can serve as the parent of its own copies. For example, copying A with child
	 * B, which has child C, produces B' under the new parent and C' under B'. Every child must be
	 * a CICategory for the cast to hold.
	 */
	public void setChild(CICategory parent, CICategory child){
		if(child.getChildren() != null  && child.getChildren().size() > 0){
			CICategory nc = null; 
			for(Category c: child.getChildren()){
				nc = new CICategory();
				nc.setCategoryType(c.getCategoryType());
				nc.setCname(c.getCname());
				nc.setIconPath(c.getIconPath());
				nc.setDescription(c.getDescription());
				nc.setCategoryCodeRule(c.getCategoryCodeRule());
				
				nc.setParent(parent);
				this.cicategoryDAO.save(nc);
				
				setChild(nc,(CICategory)c);
			}
		}
	}

	@Transactional
	public Long copyCICategory(CategoryDTO dto) {
		// The copy keeps the source's field values but gets a new number from the save. It is
		// placed under the category given by parentNo, and then the source's subtree is copied
		// beneath it.
		CICategory entity = cicategoryDAO.findById(dto.getCno());
		CICategory parent = cicategoryDAO.findById(dto.getParentNo());
		CICategory newChild = new CICategory();
		
		newChild.setCategoryType(entity.getCategoryType());
		newChild.setCname(entity.getCname());
		newChild.setIconPath(entity.getIconPath());
		newChild.setDescription(entity.getDescription());
		newChild.setCategoryCodeRule(entity.getCategoryCodeRule());
		
		newChild.setParent(parent);
		cicategoryDAO.save(newChild);
		
		setChild(newChild, entity);
		return newChild.getCno();
	}

	/**
	 * Apache BeanUtils takes the destination first, so properties flow from the DTO into the
	 * entity. Any reflection failure is rethrown as an ApplicationException.
	 */
	public static void dto2entity(CategoryDTO dto, CICategory entity){
		try 
        {        	
        	BeanUtils.copyProperties(entity, dto);
        
        }catch(Exception ex)
        {
            throw new ApplicationException(ex);
        }
	}
	
	/**
	 * The destination comes first here too, so entity properties are copied onto the DTO.
	 */
	public static void entity2dto(CICategory entity, CategoryDTO dto){
		try 
        {        	
        	BeanUtils.copyProperties(dto, entity);
        
        }catch(Exception ex)
        {
            throw new ApplicationException(ex);
        }
	}
	
	/**
	 * This recursively builds the view node. Name, number, code rule and, when present, type
	 * always go into attr. The extra fields go in only for a full DTO. Every child is included
	 * when isAll is true, and otherwise only children whose numbers are in categoryNos. A
	 * filtered-out child hides its whole subtree, even if its own children are granted.
	 */
	public void entity2dto(Category entity, CategoryTreeViewDTO dto, boolean isAll, String userName, Long[] categoryNos, boolean isSimpleDto) 
    {
        try 
        {        	
        	dto.setData(entity.getCname());
            dto.getAttr().put("cno",""+entity.getCno());
            dto.getAttr().put("cname", entity.getCname());
            dto.getAttr().put("categoryCodeRule", entity.getCategoryCodeRule());
            if(entity.getCategoryType() != null){
            	dto.getAttr().put("categoryType", entity.getCategoryType().toString());
            }
            if(!isSimpleDto){
            	dto.getAttr().put("description", entity.getDescription());
                dto.getAttr().put("iconPath", entity.getIconPath());
                dto.getAttr().put("categoryRoot", entity.getCategoryRoot());
            }

            List<Category> children = entity.getChildren();
            
            if(children != null && children.size() > 0) 
            {                
            	for(Category ctg: children){
            		if(isAll){
            			CategoryTreeViewDTO regDTO = new CategoryTreeViewDTO();
            			entity2dto(ctg, regDTO, isAll,userName, categoryNos, isSimpleDto);
                        dto.getChildren().add(regDTO);
            		}else{
            			if(isListExist(ctg.getCno(),categoryNos)){
            				CategoryTreeViewDTO regDTO = new CategoryTreeViewDTO();
                			entity2dto(ctg, regDTO, isAll,userName, categoryNos, isSimpleDto);
                            dto.getChildren().add(regDTO);
            			}
            		}
                } 
            }
        }catch(Exception ex)
        {
            throw new ApplicationException("Exception caused while converting Entity into DTO: " + ex.getMessage(), ex);
        }
    }
	
	/**
	 * Numbers are matched by their string form, so 12 matches an array holding 12. A null number,
	 * a null array or an empty array gives false.
	 */
	private boolean isListExist(Long eno, Long[] enos){
		boolean result = false;
		if(enos != null && enos.length > 0 && eno != null){
			for(Long no: enos){
				if(eno.toString().equals(no.toString())){
					result = true;
					break;
				}
			}
		}
		
		return result;
	}

	
	/**
	 * This reports whether at least one category in the list has a non-null data flag other than
	 * 99. An empty list gives false.
	 */
	public static boolean selectChildren(List<Category> clist){
		boolean hasChildren = false;
		for(Category ct: clist){
			if((ct.getDataFlag() != null && ct.getDataFlag() != (byte)99)){
				hasChildren = true;
				break;
			}
		}
		
		return hasChildren;
	}

	@Transactional
	public List<CICategory> findCiCategory(String dtype) {
		List<CICategory> ciCategoryList = new ArrayList<CICategory>();
		// The top-level categories for the given type are flattened depth-first into one list.
		List<CICategory> ciCategory = cicategoryDAO.findConfigurationItems(dtype);
		for(CICategory ec : ciCategory ){
			cycleSubCategory(ec,ciCategoryList);
		}
		return ciCategoryList;
	}

	
	/**
	 * Appends the category and then its descendants in pre-order. A category whose data flag is 99
	 * is skipped together with its whole subtree, so none of its descendants are listed.
	 */
	public void cycleSubCategory(CICategory entity, List<CICategory> ciCategoryList) {
		if(entity.getDataFlag() != (byte)99 ){
			try 
	        {
	            ciCategoryList.add(entity);
	            if(!entity.getChildren().isEmpty()){
	            	for(Category ecy : entity.getChildren()){
	    				cycleSubCategory((CICategory)ecy, ciCategoryList);
	    			}
	            }
	        }catch(Exception ex)
	        {
	            throw new ApplicationException("Exception caused while converting Entity into DTO: " + ex.getMessage(), ex);
	        }
		}
	}

	@Transactional
	public InputStream exportCiCategory(String dtype) {
		StringWriter sw = new StringWriter();
		CSVWriter csvw = new CSVWriter(sw);
		List<String[]> data = new ArrayList<String[]>();
		// The column order here is the one importCiCategory reads back: number, name, description,
		// type, parent number and root.
		data.add(new String[]{"ID","CategoryName","Description","Extended Attribution","Parent","CategoryRoot"});
		List<CICategory> listEntity = this.findCiCategory(dtype);
		if(listEntity != null && listEntity.size() > 0 ){
			for(CICategory item : listEntity){
				String categoryType = "";
				String parent = "";
				// A missing type or parent is written as an empty cell, which the import treats as
				// absent.
				if(item.getCategoryType() != null){
					categoryType = item.getCategoryType().toString();
				}
				if(item.getParent() != null){
					parent = item.getParent().getCno().toString();
				}
				data.add(new String[]{item.getCno().toString(),item.getCname(),item.getDescription(),categoryType,parent,item.getCategoryRoot()});
				
			}
		}
		csvw.writeAll(data);
		// The whole CSV is held in memory and returned as UTF-8 bytes.
		ByteArrayInputStream stream = new ByteArrayInputStream(sw.getBuffer().toString().getBytes(StandardCharsets.UTF_8));
		
		return stream;
	}

	@Transactional
	public String importCiCategory(File importFile) {
		int insert = 0;
		int update = 0;
		int total = 0;
		int failure = 0;
		 
		 try {
			 Reader rd = new InputStreamReader(new FileInputStream(importFile),"UTF-8");
			 CSVReader reader = new CSVReader(rd);
			 String[] line = null;
			 try {
                 while ((line = reader.readNext()) != null) {
                	 // The header row that exportCiCategory writes is no category.
                	 if("ID".equals(line[0])){
                		 continue;
                	 }
                	 CICategory ciCategory = new CICategory();
                	 
                	 // An empty first cell leaves the number unset. A non-numeric cell throws
                	 // NumberFormatException, which ends the whole import.
                	 if(!line[0].equals("")){
                		 ciCategory.setCno(Long.parseLong(line[0]));
                	 }
                	 ciCategory.setCname(line[1]);
                	 ciCategory.setDescription(line[2]);
                	 if(line[3] != null && !"".equals(line[3])){
                		 ciCategory.setCategoryType(Long.parseLong(line[3]));
                	 }
                	 if(line[4] != null && !line[4].equals("")){
		       			// The parent is looked up by the number in the fifth cell, so a parent row
		       			// must already be stored before its children, as the export's pre-order
		       			// provides.
		       			ciCategory.setParent(cicategoryDAO.findById(Long.parseLong(line[4])));
		       		 }
                	 ciCategory.setCategoryRoot(line[5]);
                	 cicategoryDAO.save(ciCategory);
                	 this.saveCiCategoryOperation(ciCategory.getCname(),ciCategory.getCno());
                	 // Every stored row counts as an insert. The update and failure counters stay
                	 // 0 in the summary, for example "Total:3,Insert:3,Update:0,Failure:0".
                	 insert++;
                	 total++;
                	
                 }
                 
                 return "Total:"+total+",Insert:"+insert+",Update:"+update+",Failure:"+failure;
             } catch (Exception e) {
                 throw new ApplicationException("ERROR_CSV_FILE_NOT_EXISTS\n"+e,e);
             } finally {
                 reader.close();
             }
		} catch (Exception ex) {
			throw new ApplicationException("ERROR_CSV_FILE_IO\n"+ex,ex);
		}
	}

	@Transactional
	public void saveCiCategoryOperation(String cname, Long cno) {
		OperationDTO operationDTO = new OperationDTO();
		operationDTO.setResName(cname);
		operationDTO.setResCode("CONFIGUREITEMCATEGORY_RES"+cno);
		operationDTO.setResUrl("CONFIGUREITEMCATEGORY_RES"+cno);
		operationDTO.setFunctionResCode("CONFIGUREITEMCATEGORY_RES");
		operationService.addOperation(operationDTO);

		Role role = roleDAO.findUniqueBy("roleCode", "ROLE_SYSADMIN");
        if(role !=null){
            role.getResources().add(operationDAO.findUniqueBy("resCode", "CONFIGUREITEMCATEGORY_RES"+cno));
	    	roleDAO.merge(role);
		}

		Role role_tsop = roleDAO.findUniqueBy("roleCode", "ROLE_ITSOP_MANAGEMENT");
        if(role_tsop !=null){
            role_tsop.getResources().add(operationDAO.findUniqueBy("resCode", "CONFIGUREITEMCATEGORY_RES"+cno));
	    	roleDAO.merge(role_tsop);
		}
        
        Role role_helpdesk = roleDAO.findUniqueBy("roleCode", "ROLE_HELPDESKENGINEER");
        if(role_helpdesk !=null){
        	role_helpdesk.getResources().add(operationDAO.findUniqueBy("resCode", "CONFIGUREITEMCATEGORY_RES"+cno));
	    	roleDAO.merge(role_helpdesk);
		}
	}
	
	
	/**
	 * Creates the parent function with fixed name, code and URL only if none has that code, so
	 * repeated calls are harmless.
	 */
	public void addCategoryFunction(){
		Function function = functionDAO.findUniqueBy("resCode", "CONFIGUREITEMCATEGORY_RES");
		if(function == null){
			function = new Function();
			function.setResName("配置项分类查看权限");
			function.setResCode("CONFIGUREITEMCATEGORY_RES");
			function.setResUrl("CONFIGUREITEMCATEGORY_RES");
			functionDAO.save(function);
		}
	}

	@Transactional
	public void syncCICategory() {
		// The list handed to doSync starts with the top-level categories. cycleSubCategory then
		// appends each of them again along with its descendants, so each top-level category
		// appears twice and doSync visits it twice.
		List<CICategory> categoryParents = cicategoryDAO.findConfigurationItems("CICategory");
		
		List<CICategory> allCategorys = cicategoryDAO.findConfigurationItems("CICategory");
		if(categoryParents != null && categoryParents.size()> 0){
			for(CICategory c : categoryParents){
				cycleSubCategory(c,allCategorys);
			}
		}
		doSync(allCategorys);
	}
	
	
	public void doSync(List<CICategory> allCategorys) {
		
		// For each category an existing operation is renamed and its flag is reset to 0. A missing
		// one is created after making sure the function exists, and it is granted only to the
		// system administrator role.
		if(allCategorys != null && allCategorys.size()>0){
			for(CICategory entity : allCategorys){
				Operation operation = operationDAO.findUniqueBy("resCode", "CONFIGUREITEMCATEGORY_RES"+entity.getCno());
				if(operation !=null){
					Byte dataFlag = (byte)0;
					operation.setResName(entity.getCname());
					operation.setResCode("CONFIGUREITEMCATEGORY_RES"+entity.getCno());
					operation.setResUrl("CONFIGUREITEMCATEGORY_RES"+entity.getCno());
					operation.setDataFlag(dataFlag);
					operationDAO.update(operation);
				}else{
					this.addCategoryFunction();
					OperationDTO operationDTO = new OperationDTO();
					operationDTO.setResName(entity.getCname());
					operationDTO.setResCode("CONFIGUREITEMCATEGORY_RES"+entity.getCno());
					operationDTO.setResUrl("CONFIGUREITEMCATEGORY_RES"+entity.getCno());
					operationDTO.setFunctionResCode("CONFIGUREITEMCATEGORY_RES");
					operationService.addOperation(operationDTO);
					
					Role role = roleDAO.findUniqueBy("roleCode", "ROLE_SYSADMIN");
			        if(role !=null){
			            role.getResources().add(operationDAO.findUniqueBy("resCode", "CONFIGUREITEMCATEGORY_RES"+entity.getCno()));
				    	roleDAO.merge(role);
					}
				}
			}
		}
	}

	@Transactional
	public List<CategoryDTO> findSubCategorys(Long categoryId) {
		CICategory entity = cicategoryDAO.findById(categoryId);
		List<CICategory> categoryList = new ArrayList<CICategory>();
		// The list holds the category itself followed by its non-99 descendants. The capacity is
		// size minus one because the category itself is then excluded by equals.
		cycleSubCategory(entity, categoryList);
		// The list is empty only when the category itself has flag 99, and then null is returned
		// rather than an empty list.
		if(categoryList != null && categoryList.size() > 0){
			List<CategoryDTO> dtos = new ArrayList<CategoryDTO>(categoryList.size()-1);
			for(CICategory ct: categoryList){
				if(!entity.equals(ct)){
					CategoryDTO dto = new CategoryDTO();
					dto.setCno(ct.getCno());
					dto.setCname(ct.getCname());
					dtos.add(dto);
				}
			}
			
			return dtos;
		}else{
			return null;
		}
	}
}
