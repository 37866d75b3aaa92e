/*
 * Builds, for one database connection, a DAO for each of seventeen stored types and exposes them
 * through getters. The constructor takes the per-DAO configs that DaoMaster registered, clones
 * each so this session keeps its own identity scopes, creates the DAOs on those clones, and
 * registers every DAO under its entity class so the inherited generic methods can find it. clear
 * empties every scope at once, and the config fields are kept after construction so that it can
 * reach them.
 */
package com.brasavia.data.db;

import com.brasavia.data.db.entity.ChildEntity;
import com.brasavia.data.db.entity.GradeEntity;
import com.brasavia.data.db.entity.LoginEntity;
import com.brasavia.data.db.entity.MaterialEntity;
import com.brasavia.data.db.entity.ParentEntity;
import com.brasavia.data.db.entity.PressEntity;
import com.brasavia.data.db.entity.QuestionLevelEntity;
import com.brasavia.data.db.entity.QuestionTypeEntity;
import com.brasavia.data.db.entity.Question_sourceEntity;
import com.brasavia.data.db.entity.RelationShipEntity;
import com.brasavia.data.db.entity.RoomEntity;
import com.brasavia.data.db.entity.SchoolEntity;
import com.brasavia.data.db.entity.StudySectionEntity;
import com.brasavia.data.db.entity.SubjectEntity;
import com.brasavia.data.db.models.LocalFileBean;
import com.brasavia.data.db.models.MaterialModel;
import com.brasavia.data.db.models.MicroCourseModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned configs owned by this session; each carries this session's identity scope for its
     * table and is the same object its DAO was built on.
     */
    private final DaoConfig childEntityDaoConfig;
    private final DaoConfig gradeEntityDaoConfig;
    private final DaoConfig loginEntityDaoConfig;
    private final DaoConfig materialEntityDaoConfig;
    private final DaoConfig parentEntityDaoConfig;
    private final DaoConfig pressEntityDaoConfig;
    private final DaoConfig questionLevelEntityDaoConfig;
    private final DaoConfig questionTypeEntityDaoConfig;
    private final DaoConfig question_sourceEntityDaoConfig;
    private final DaoConfig relationShipEntityDaoConfig;
    private final DaoConfig roomEntityDaoConfig;
    private final DaoConfig schoolEntityDaoConfig;
    private final DaoConfig studySectionEntityDaoConfig;
    private final DaoConfig subjectEntityDaoConfig;
    private final DaoConfig localFileBeanDaoConfig;
    private final DaoConfig materialModelDaoConfig;
    private final DaoConfig microCourseModelDaoConfig;

    /**
     * Created once in the constructor and never replaced, so every getter call returns the same
     * DAO instance.
     */
    private final ChildEntityDao childEntityDao;
    private final GradeEntityDao gradeEntityDao;
    private final LoginEntityDao loginEntityDao;
    private final MaterialEntityDao materialEntityDao;
    private final ParentEntityDao parentEntityDao;
    private final PressEntityDao pressEntityDao;
    private final QuestionLevelEntityDao questionLevelEntityDao;
    private final QuestionTypeEntityDao questionTypeEntityDao;
    private final Question_sourceEntityDao question_sourceEntityDao;
    private final RelationShipEntityDao relationShipEntityDao;
    private final RoomEntityDao roomEntityDao;
    private final SchoolEntityDao schoolEntityDao;
    private final StudySectionEntityDao studySectionEntityDao;
    private final SubjectEntityDao subjectEntityDao;
    private final LocalFileBeanDao localFileBeanDao;
    private final MaterialModelDao materialModelDao;
    private final MicroCourseModelDao microCourseModelDao;

    /**
     * daoConfigMap must hold an entry for each DAO class used below; a missing key yields null and
     * the clone call throws a NullPointerException. Only the clones receive an identity scope
     * here.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // The base class keeps db for session-wide work such as running transactions through
        // runInTx.
        super(db);

        // Cloning matters because several sessions can be opened from one DaoMaster; sharing one
        // config would make them share one entity cache.
        childEntityDaoConfig = daoConfigMap.get(ChildEntityDao.class).clone();
        // With IdentityScopeType.Session each table gets a cache keyed by primary key; with
        // IdentityScopeType.None no cache is made and every load builds a fresh object.
        childEntityDaoConfig.initIdentityScope(type);

        gradeEntityDaoConfig = daoConfigMap.get(GradeEntityDao.class).clone();
        gradeEntityDaoConfig.initIdentityScope(type);

        loginEntityDaoConfig = daoConfigMap.get(LoginEntityDao.class).clone();
        loginEntityDaoConfig.initIdentityScope(type);

        materialEntityDaoConfig = daoConfigMap.get(MaterialEntityDao.class).clone();
        materialEntityDaoConfig.initIdentityScope(type);

        parentEntityDaoConfig = daoConfigMap.get(ParentEntityDao.class).clone();
        parentEntityDaoConfig.initIdentityScope(type);

        pressEntityDaoConfig = daoConfigMap.get(PressEntityDao.class).clone();
        pressEntityDaoConfig.initIdentityScope(type);

        questionLevelEntityDaoConfig = daoConfigMap.get(QuestionLevelEntityDao.class).clone();
        questionLevelEntityDaoConfig.initIdentityScope(type);

        questionTypeEntityDaoConfig = daoConfigMap.get(QuestionTypeEntityDao.class).clone();
        questionTypeEntityDaoConfig.initIdentityScope(type);

        question_sourceEntityDaoConfig = daoConfigMap.get(Question_sourceEntityDao.class).clone();
        question_sourceEntityDaoConfig.initIdentityScope(type);

        relationShipEntityDaoConfig = daoConfigMap.get(RelationShipEntityDao.class).clone();
        relationShipEntityDaoConfig.initIdentityScope(type);

        roomEntityDaoConfig = daoConfigMap.get(RoomEntityDao.class).clone();
        roomEntityDaoConfig.initIdentityScope(type);

        schoolEntityDaoConfig = daoConfigMap.get(SchoolEntityDao.class).clone();
        schoolEntityDaoConfig.initIdentityScope(type);

        studySectionEntityDaoConfig = daoConfigMap.get(StudySectionEntityDao.class).clone();
        studySectionEntityDaoConfig.initIdentityScope(type);

        subjectEntityDaoConfig = daoConfigMap.get(SubjectEntityDao.class).clone();
        subjectEntityDaoConfig.initIdentityScope(type);

        localFileBeanDaoConfig = daoConfigMap.get(LocalFileBeanDao.class).clone();
        localFileBeanDaoConfig.initIdentityScope(type);

        materialModelDaoConfig = daoConfigMap.get(MaterialModelDao.class).clone();
        materialModelDaoConfig.initIdentityScope(type);

        microCourseModelDaoConfig = daoConfigMap.get(MicroCourseModelDao.class).clone();
        microCourseModelDaoConfig.initIdentityScope(type);

        // DAOs are created only after all configs have their scopes, since each DAO takes its
        // config, scope included, at construction and is also given this session.
        childEntityDao = new ChildEntityDao(childEntityDaoConfig, this);
        gradeEntityDao = new GradeEntityDao(gradeEntityDaoConfig, this);
        loginEntityDao = new LoginEntityDao(loginEntityDaoConfig, this);
        materialEntityDao = new MaterialEntityDao(materialEntityDaoConfig, this);
        parentEntityDao = new ParentEntityDao(parentEntityDaoConfig, this);
        pressEntityDao = new PressEntityDao(pressEntityDaoConfig, this);
        questionLevelEntityDao = new QuestionLevelEntityDao(questionLevelEntityDaoConfig, this);
        questionTypeEntityDao = new QuestionTypeEntityDao(questionTypeEntityDaoConfig, this);
        question_sourceEntityDao = new Question_sourceEntityDao(question_sourceEntityDaoConfig, this);
        relationShipEntityDao = new RelationShipEntityDao(relationShipEntityDaoConfig, this);
        roomEntityDao = new RoomEntityDao(roomEntityDaoConfig, this);
        schoolEntityDao = new SchoolEntityDao(schoolEntityDaoConfig, this);
        studySectionEntityDao = new StudySectionEntityDao(studySectionEntityDaoConfig, this);
        subjectEntityDao = new SubjectEntityDao(subjectEntityDaoConfig, this);
        localFileBeanDao = new LocalFileBeanDao(localFileBeanDaoConfig, this);
        materialModelDao = new MaterialModelDao(materialModelDaoConfig, this);
        microCourseModelDao = new MicroCourseModelDao(microCourseModelDaoConfig, this);

        // registerDao maps entity class to DAO, letting inherited calls such as insert(entity) or
        // load(MaterialEntity.class, key) pick the right DAO from the object's class; an
        // unregistered class would have no DAO to route to.
        registerDao(ChildEntity.class, childEntityDao);
        registerDao(GradeEntity.class, gradeEntityDao);
        registerDao(LoginEntity.class, loginEntityDao);
        registerDao(MaterialEntity.class, materialEntityDao);
        registerDao(ParentEntity.class, parentEntityDao);
        registerDao(PressEntity.class, pressEntityDao);
        registerDao(QuestionLevelEntity.class, questionLevelEntityDao);
        registerDao(QuestionTypeEntity.class, questionTypeEntityDao);
        registerDao(Question_sourceEntity.class, question_sourceEntityDao);
        registerDao(RelationShipEntity.class, relationShipEntityDao);
        registerDao(RoomEntity.class, roomEntityDao);
        registerDao(SchoolEntity.class, schoolEntityDao);
        registerDao(StudySectionEntity.class, studySectionEntityDao);
        registerDao(SubjectEntity.class, subjectEntityDao);
        registerDao(LocalFileBean.class, localFileBeanDao);
        registerDao(MaterialModel.class, materialModelDao);
        registerDao(MicroCourseModel.class, microCourseModelDao);
    }

    /**
     * Empties the cache of every table so later loads re-read rows from the database; objects
     * already handed out keep their values but are no longer returned for repeated loads, and
     * stored rows are untouched.
     */
    public void clear() {
        // Follows the config fields one by one; a DAO added to the session needs a line here or
        // its cache survives clear.
        childEntityDaoConfig.clearIdentityScope();
        gradeEntityDaoConfig.clearIdentityScope();
        loginEntityDaoConfig.clearIdentityScope();
        materialEntityDaoConfig.clearIdentityScope();
        parentEntityDaoConfig.clearIdentityScope();
        pressEntityDaoConfig.clearIdentityScope();
        questionLevelEntityDaoConfig.clearIdentityScope();
        questionTypeEntityDaoConfig.clearIdentityScope();
        question_sourceEntityDaoConfig.clearIdentityScope();
        relationShipEntityDaoConfig.clearIdentityScope();
        roomEntityDaoConfig.clearIdentityScope();
        schoolEntityDaoConfig.clearIdentityScope();
        studySectionEntityDaoConfig.clearIdentityScope();
        subjectEntityDaoConfig.clearIdentityScope();
        localFileBeanDaoConfig.clearIdentityScope();
        materialModelDaoConfig.clearIdentityScope();
        microCourseModelDaoConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO fixed in the constructor; DAOs from one session share its
     * identity scopes, not those of other sessions.
     */
    public ChildEntityDao getChildEntityDao() {
        return childEntityDao;
    }

    public GradeEntityDao getGradeEntityDao() {
        return gradeEntityDao;
    }

    public LoginEntityDao getLoginEntityDao() {
        return loginEntityDao;
    }

    public MaterialEntityDao getMaterialEntityDao() {
        return materialEntityDao;
    }

    public ParentEntityDao getParentEntityDao() {
        return parentEntityDao;
    }

    public PressEntityDao getPressEntityDao() {
        return pressEntityDao;
    }

    public QuestionLevelEntityDao getQuestionLevelEntityDao() {
        return questionLevelEntityDao;
    }

    public QuestionTypeEntityDao getQuestionTypeEntityDao() {
        return questionTypeEntityDao;
    }

    public Question_sourceEntityDao getQuestion_sourceEntityDao() {
        return question_sourceEntityDao;
    }

    public RelationShipEntityDao getRelationShipEntityDao() {
        return relationShipEntityDao;
    }

    public RoomEntityDao getRoomEntityDao() {
        return roomEntityDao;
    }

    public SchoolEntityDao getSchoolEntityDao() {
        return schoolEntityDao;
    }

    public StudySectionEntityDao getStudySectionEntityDao() {
        return studySectionEntityDao;
    }

    public SubjectEntityDao getSubjectEntityDao() {
        return subjectEntityDao;
    }

    /**
     * LocalFileBean, MaterialModel and MicroCourseModel come from the models package but are
     * stored and cached the same way as the entity classes.
     */
    public LocalFileBeanDao getLocalFileBeanDao() {
        return localFileBeanDao;
    }

    public MaterialModelDao getMaterialModelDao() {
        return materialModelDao;
    }

    public MicroCourseModelDao getMicroCourseModelDao() {
        return microCourseModelDao;
    }

}
