// Stands in for the Realm annotation processor's output: the accessor interface of com.mirelia.yijiantong.dbentity.InterfaceDBEntity.
package io.realm;

import com.mirelia.yijiantong.dbentity.CompanyEntity;
import com.mirelia.yijiantong.dbentity.DepartmentEntity;
import com.mirelia.yijiantong.dbentity.ProfileEntity;
import com.mirelia.yijiantong.dbentity.SubCompanyEntity;

/**
 * Accessor pairs for InterfaceDBEntity, which has a String key. It groups lists of departments,
 * profiles and sub-companies with a single company link.
 */
public interface com_mirelia_yijiantong_dbentity_InterfaceDBEntityRealmProxyInterface {
    public String realmGet$key();
    public void realmSet$key(String value);
    public RealmList<DepartmentEntity> realmGet$departmentList();
    public void realmSet$departmentList(RealmList<DepartmentEntity> value);
    public RealmList<ProfileEntity> realmGet$memberList();
    public void realmSet$memberList(RealmList<ProfileEntity> value);
    public CompanyEntity realmGet$company();
    public void realmSet$company(CompanyEntity value);
    public RealmList<SubCompanyEntity> realmGet$subCompanyList();
    public void realmSet$subCompanyList(RealmList<SubCompanyEntity> value);
    /**
     * frequentContactCount is stored both here and on CompanyEntity. The two fields are separate,
     * and nothing here keeps them equal.
     */
    public int realmGet$frequentContactCount();
    public void realmSet$frequentContactCount(int value);
}
