<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<script type="text/javascript">
var flag = ${flag};
var errorMsg = "${errorMsg}";
</script>
