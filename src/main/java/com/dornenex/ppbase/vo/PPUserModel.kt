package com.dornenex.ppbase.vo

/**
 * The person being measured: age (years), height (cm) and sex feed the body composition; the ids
 * and group number identify the user on the scale.
 */
class PPUserModel private constructor(builder: Builder) {
    val age: Int = builder.age
    val userHeight: Int = builder.height
    val sex: PPUserGender = builder.sex
    val groupNum: Int = builder.groupNum
    val userID: String? = builder.userID
    val memberId: String? = builder.memberId

    class Builder {
        internal var age = 18
        internal var height = 170
        internal var sex = PPUserGender.PPUserGenderMale
        internal var groupNum = 0
        internal var userID: String? = null
        internal var memberId: String? = null

        fun setAge(age: Int) = apply { this.age = age }
        fun setHeight(height: Int) = apply { this.height = height }
        fun setSex(sex: PPUserGender) = apply { this.sex = sex }
        fun setGroupNum(groupNum: Int) = apply { this.groupNum = groupNum }
        fun setUserID(userID: String?) = apply { this.userID = userID }
        fun setMemberId(memberId: String?) = apply { this.memberId = memberId }
        fun build() = PPUserModel(this)
    }

    override fun toString() = "PPUserModel(age=$age, height=$userHeight, sex=$sex, group=$groupNum, userID=$userID, memberId=$memberId)"
}
